/*
 * Response carrying a list of VirtualComboInfo entries in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.VirtualComboInfo;

import java.util.List;

public class VirtualComboListResponse extends BaseResponse {
    public List<VirtualComboInfo> data;
}
