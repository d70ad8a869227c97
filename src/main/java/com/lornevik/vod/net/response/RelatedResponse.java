/*
 * Response whose data is a flat list of VideoInfo items, with no total count.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.VideoInfo;

import java.util.List;

public class RelatedResponse extends BaseResponse {
    public List<VideoInfo> data;
}
