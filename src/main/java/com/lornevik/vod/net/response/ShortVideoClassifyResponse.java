/*
 * Response whose data is a list of ShortVideoClassifyInfo categories, plus the inherited status
 * and message.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.ShortVideoClassifyInfo;

import java.util.List;

public class ShortVideoClassifyResponse extends BaseResponse {
    public List<ShortVideoClassifyInfo> data;
}
