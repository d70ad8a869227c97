/*
 * Response carrying one RedeemCodeInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.RedeemCodeInfo;

public class RedeemCodeResponse extends BaseResponse {
    public RedeemCodeInfo data;
}
