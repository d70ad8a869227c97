/*
 * Root of the live category tree, holding a list of LiveCategoryData entries.
 */
package com.lornevik.live.net.response.info;

import java.util.List;

public class LiveData {
    public List<LiveCategoryData> categorys;
}
