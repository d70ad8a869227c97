/*
 * One search hit in SearchResultInfo.result, holding a product id, a title and an image.
 */
package com.lornevik.vod.net.response.info;

public class ResultBean {
    public String product_id;
    public String title;
    public String image;
}
