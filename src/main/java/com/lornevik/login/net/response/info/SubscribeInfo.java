package com.lornevik.login.net.response.info;

/**
 * One row of the subscription list.
 */
public class SubscribeInfo {
    public String id;

    public String goods_name;

    public String goods_image;

    public String next_subscribe_time;

    public String subscribe_type;
}
