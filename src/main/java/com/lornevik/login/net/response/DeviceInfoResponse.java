/*
 * Response carrying a single DeviceInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.DeviceInfo;

public class DeviceInfoResponse extends BaseResponse{
    public DeviceInfo data;
}
