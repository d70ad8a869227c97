/*
 * Holds the single url string returned inside YoutubeUrlResponse.
 */
package com.lornevik.vod.net.response.info;

public class YoutubeUrlInfo {
    public String url;
}
