/*
 * Short video category record decoded from the data list of ShortVideoClassifyResponse.
 */
package com.lornevik.vod.net.response.info;

import com.google.gson.annotations.SerializedName;

public class ShortVideoClassifyInfo {
    public String category_id;
    public String name;
    public String description;
    public String image;
    public String date_modified;
    public String date_added;
    public int parent_id;
    public int language_id;
    /**
     * Gson fills statusX from the JSON key status; without this annotation the field would stay 0.
     */
    @SerializedName("status")
    public int statusX;
}
