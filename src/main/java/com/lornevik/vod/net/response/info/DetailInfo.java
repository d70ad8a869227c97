/*
 * Full detail record for one title, decoded from DetailResponse's data. Its features list leads to
 * FeatureInfo, whose urls lead to UrlInfo and from there to SubtitleInfo.
 */
package com.lornevik.vod.net.response.info;

import java.util.List;

public class DetailInfo {
    public String directors;
    public String actors;
    public String area;
    public int episodes;
    public String description;
    public String title;
    /**
     * Capitalised names such as Score, Classification and Devices must match their JSON keys
     * exactly, because no annotation renames them.
     */
    public String Score;
    public String subTitle;
    public String onlineYear;
    public String type;
    public String categorys;
    public String Classification;
    public String phoneVerticalPoster;
    public String tvVerticalPoster;
    public String poster;
    public String background;
    public String provider;
    public String provider_id;
    public String copyRightArea;
    public int episodeStyle;
    public String phoneHorizontalPoster;
    public String tvHorizontalPoster;
    public String templateModel;
    /**
     * Each FeatureInfo groups a title and provider id with its own list of UrlInfo entries.
     */
    public List<FeatureInfo> features;
    public String Devices;
    public String weekly_update;
    public String recommendStars;
    public int progress;
}
