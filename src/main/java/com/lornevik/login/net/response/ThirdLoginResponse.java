/*
 * Response carrying one ThirdLoginInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.ThirdLoginInfo;

public class ThirdLoginResponse extends BaseResponse {
    public ThirdLoginInfo data;
}
