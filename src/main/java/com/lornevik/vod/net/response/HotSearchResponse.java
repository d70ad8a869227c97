/*
 * Response whose data lists HotSearchInfo entries, each holding a product id and a title.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.HotSearchInfo;

import java.util.List;

public class HotSearchResponse extends BaseResponse {
    public List<HotSearchInfo> data;
}
