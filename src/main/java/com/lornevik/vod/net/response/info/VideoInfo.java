/*
 * Video list item used by RelatedResponse and ClassifyChildListResponse. It is Serializable, so
 * standard Java serialization can write the whole object.
 */
package com.lornevik.vod.net.response.info;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public int id;
    public String product_id;
    public String name;
    public String title;
    public String image;
    public int sub_boolean;
    public String score;

}
