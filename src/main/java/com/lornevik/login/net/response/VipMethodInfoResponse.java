/*
 * Response carrying one VipMethodInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.VipMethodInfo;

public class VipMethodInfoResponse extends BaseResponse{
    public VipMethodInfo data;
}
