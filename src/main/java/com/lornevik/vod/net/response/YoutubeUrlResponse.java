/*
 * Response wrapping one YoutubeUrlInfo, which holds a single url string.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.YoutubeUrlInfo;

public class YoutubeUrlResponse extends BaseResponse {
    public YoutubeUrlInfo data;
}
