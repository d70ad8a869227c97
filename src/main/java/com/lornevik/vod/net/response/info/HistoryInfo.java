/*
 * Watch history entry decoded from HistoryResponse. Its copy method overwrites an existing entry
 * in place.
 */
package com.lornevik.vod.net.response.info;

public class HistoryInfo {
    public int type_id;
    public int progress_percentage;
    public String product_id;
    public String title;
    public String image;
    public String episodes_title;

    /**
     * Overwrites all six fields from data, so callers keep the same object. A null data throws
     * NullPointerException on the first read.
     */
    public void copy(HistoryInfo data) {
        this.title = data.title;
        this.image = data.image;
        this.progress_percentage = data.progress_percentage;
        this.product_id = data.product_id;
        this.type_id = data.type_id;
        this.episodes_title = data.episodes_title;
    }
}
