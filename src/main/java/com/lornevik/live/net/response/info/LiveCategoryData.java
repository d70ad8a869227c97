/*
 * Top-level category holding its name and a list of ChildCategoryData sub-categories.
 */
package com.lornevik.live.net.response.info;

import java.util.List;

public class LiveCategoryData {
    public String categoryName;
    public List<ChildCategoryData> childCategorys;
}
