package com.lornevik.mall.data;

/**
 * Sent as SHOW_DETAIL; MallFragment fills only the inherited fields, url among them.
 */
public class DetailMsg extends BaseMsg {

    public String source_member;

    public String promotion_id;

    public String sku_id;

    public String promotion_type;

    public String promotion_addon;
}
