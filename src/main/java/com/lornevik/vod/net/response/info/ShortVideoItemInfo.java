/*
 * One short video entry from ShortVideoListResponse. Gson decodes the nested thumbnails object
 * into ThumbnailsBean, with one bean per image size. Fields are matched to JSON keys by name,
 * except where an annotation gives a different key.
 */
package com.lornevik.vod.net.response.info;

import com.google.gson.annotations.SerializedName;

public class ShortVideoItemInfo {

    //单个视频实体类
    public int id;
    public int channel_id;
    public String video_id;
    public String title;
    public String description;
    public String category_id;
    public int related_category_id;
    public int audit_status;
    public String url;
    public int platform_id;
    public int up_status;
    public String created_at;
    /**
     * These Object fields take whatever JSON value arrives, including null.
     */
    public Object updated_at;
    public Object customer_id;
    public Object remark;
    public ThumbnailsBean thumbnails;
    public int related_video_id;
    public String category_name;
    public String contentDetails;
    public String player;
    public String statistics;
    /**
     * Gson reads the JSON key status into statusX. Here it is a String, whereas the category
     * classes read status as an int.
     */
    @SerializedName("status")
    public String statusX;
    public String defaultAudioLanguage;
    public String pageToken;
    public String tags;


    /**
     * Holds five thumbnail sizes. Each size has its own class with identical url, width and height
     * fields, so a value of one size's type cannot be assigned to another's.
     */
    public static class ThumbnailsBean {

        /**
         * default is a reserved word in Java, so the JSON key default is mapped onto defaultX.
         */
        @SerializedName("default")
        public DefaultBean defaultX;
        public MediumBean medium;
        public HighBean high;
        public StandardBean standard;
        public MaxresBean maxres;

        public static class DefaultBean {
            public String url;
            public int width;
            public int height;
        }

        public static class MediumBean {
            public String url;
            public int width;
            public int height;
        }

        public static class HighBean {
            public String url;
            public int width;
            public int height;
        }

        public static class StandardBean {
            public String url;
            public int width;
            public int height;
        }

        public static class MaxresBean {
            public String url;
            public int width;
            public int height;
        }
    }



}
