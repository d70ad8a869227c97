package com.lornevik.login.net.response.info;

/**
 * A virtual goods row priced in LGP coins.
 */
public class VirtualComboInfo {
    public String goods_id;

    public String goods_image;

    public String goods_name;

    public int long_coin;
}
