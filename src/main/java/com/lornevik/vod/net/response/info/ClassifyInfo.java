/*
 * Category record that Gson fills field by field, matching each field name to a JSON key.
 */
package com.lornevik.vod.net.response.info;

import com.google.gson.annotations.SerializedName;

public class ClassifyInfo {
    public String category_id;
    public String name;
    public String description;
    public String image;
    public String date_modified;
    public String date_added;
    public int parent_id;
    public int lshz_parent_id;
    public int column;
    public String FilterByType;
    public int sort_order;
    public int lshz_id;
    /**
     * Declared as Object, so Gson keeps whatever JSON value arrives here, whether a string, a
     * number or a map.
     */
    public Object lshz_type;
    public int user_id;
    public int top;
    /**
     * Gson reads the JSON key status into statusX. Without this annotation the key would not match
     * the field, and statusX would stay 0.
     */
    @SerializedName("status")
    public int statusX;
    public int isFilterStatus;
}
