/*
 * Response carrying one SubscribeDetailInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.SubscribeDetailInfo;

public class SubscribeDetailResponse extends BaseResponse{
    public SubscribeDetailInfo data;
}
