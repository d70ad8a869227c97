/*
 * Response carrying a UserInfo object as its data payload.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.UserInfo;

public class ForgetResponse extends BaseResponse {
    public UserInfo data;
}
