/*
 * Response carrying one BindDeviceInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.BindDeviceInfo;

public class BindDeviceResponse extends BaseResponse {
    public BindDeviceInfo data;
}
