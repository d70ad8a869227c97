/*
 * Response whose data is one YoutubeLinkInfo, with status and message inherited from BaseResponse.
 */
package com.lornevik.vod.net.response.info;

import com.lornevik.vod.net.response.BaseResponse;

public class YoutubeParseResponse extends BaseResponse{
    public YoutubeLinkInfo data;
}
