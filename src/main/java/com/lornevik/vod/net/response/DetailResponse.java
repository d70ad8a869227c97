/*
 * Response wrapping a single DetailInfo as data, with the inherited status and message.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.DetailInfo;

public class DetailResponse extends BaseResponse{
    public DetailInfo data;
}
