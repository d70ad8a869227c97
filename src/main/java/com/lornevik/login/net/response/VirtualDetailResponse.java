/*
 * Response carrying one VirtualDetailInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.VirtualDetailInfo;

public class VirtualDetailResponse extends BaseResponse {
    public VirtualDetailInfo data;
}
