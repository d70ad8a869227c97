package com.lornevik.login.net.response.info;

import java.util.List;

/**
 * The detail page of one virtual goods item.
 */
public class VirtualDetailInfo {
    public String goodsName;

    public List<String> goodsImages;

    public String longCoin;

    public String goodContentUrl;
}
