/*
 * Response whose data is a list of ShortVideoItemInfo entries, plus status and message.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.ShortVideoItemInfo;

import java.util.List;

public class ShortVideoListResponse extends BaseResponse {
    public List<ShortVideoItemInfo> data;

}
