/*
 * Sub-category of a LiveCategoryData, with its name, id, sort value and LiveInfo channels.
 */
package com.lornevik.live.net.response.info;

import java.util.List;

public class ChildCategoryData {
    public String categoryName;
    public int category_id;
    public int sort;
    public List<LiveInfo> contents;
}
