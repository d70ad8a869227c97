/*
 * Response whose data nests a ClassifyChildListResponse, giving a video list and a total count.
 */
package com.lornevik.vod.net.response;

public class VideoResponse extends BaseResponse{
    public ClassifyChildListResponse data;
}
