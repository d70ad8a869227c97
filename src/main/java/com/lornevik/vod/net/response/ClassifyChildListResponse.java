/*
 * One page of video items plus a total count, nested as VideoResponse's data.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.VideoInfo;

import java.util.List;

public class ClassifyChildListResponse {
    public List<VideoInfo> data;
    public int total;
}
