/*
 * One subtitle entry in UrlInfo.sub, holding a name, a source and a disc string.
 */
package com.lornevik.vod.net.response.info;

public class SubtitleInfo {
    public String sub_name;
    public String sub_source;
    public String disc;
}
