/*
 * Response carrying one LogOutInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.LogOutInfo;

public class LogOutResponse extends BaseResponse{
    public LogOutInfo data;
}
