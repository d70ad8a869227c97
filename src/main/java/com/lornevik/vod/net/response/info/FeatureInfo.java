/*
 * Pairs a title and provider id with a list of UrlInfo entries; DetailInfo.features holds these.
 */
package com.lornevik.vod.net.response.info;

import java.util.List;

public class FeatureInfo {
    public String title;
    public String provider_id;
    public List<UrlInfo> urls;
}
