/*
 * Hot search entry holding only a product id and a title.
 */
package com.lornevik.vod.net.response.info;

public class HotSearchInfo {
    public String product_id;
    public String title;
}
