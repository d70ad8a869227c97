/*
 * Payload of YoutubeParseResponse, holding a step number, a next flag, a url list and a postdata
 * string.
 */
package com.lornevik.vod.net.response.info;

import java.util.List;

public class YoutubeLinkInfo {
    public int step;
    public boolean next;
    public List<String> url;
    public String postdata;
}
