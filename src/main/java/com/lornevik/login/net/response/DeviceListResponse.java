/*
 * Response carrying a list of DeviceInfo entries in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.DeviceInfo;

import java.util.List;

public class DeviceListResponse extends BaseResponse {
    public List<DeviceInfo> data;
}
