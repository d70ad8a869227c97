/*
 * Search payload holding a total count, the matching ResultBean items and the GuessBean
 * suggestions.
 */
package com.lornevik.vod.net.response.info;

import java.util.List;

public class SearchResultInfo {
    public int total;
    public List<ResultBean> result;
    public List<GuessBean> guess;
}
