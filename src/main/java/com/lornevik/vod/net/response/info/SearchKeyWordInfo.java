/*
 * Wraps a flat list of FilterInfo groups under a data field.
 */
package com.lornevik.vod.net.response.info;

import java.util.List;

public class SearchKeyWordInfo {
    public List<FilterInfo> data;
}
