/*
 * Response carrying one WebInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.WebInfo;

public class RealWebResponse extends BaseResponse {
    public WebInfo data;
}
