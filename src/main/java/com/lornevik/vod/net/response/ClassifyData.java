/*
 * Payload of ClassifyResponse: a category list plus search keyword filters, stored as a nested
 * list of FilterInfo lists.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.ClassifyInfo;
import com.lornevik.vod.net.response.info.FilterInfo;

import java.util.List;

public class ClassifyData {
    public List<ClassifyInfo> data;
    public List<List<FilterInfo>> search_keyword_list;
}
