/*
 * One entry in FeatureInfo.urls. It carries a name and source, a subtitle list, head and tail skip
 * times, a poster and ordering fields.
 */
package com.lornevik.vod.net.response.info;

import java.util.List;

public class UrlInfo{
    public String name;
    public String source;
    public String aword;
    public List<SubtitleInfo> sub;
    public int skipHeadTime;
    public int skipTailTime;
    public String poster;
    public String listSort;
    public String watch_point;
    public String title;
}
