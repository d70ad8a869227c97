/*
 * Carries one supplier's names, artwork, addresses and feature flags as public fields; because the
 * class is Serializable, every field travels with it when it is passed as an intent extra.
 */
package com.lornevik.login.net.response.info;

import java.io.Serializable;

/**
 * An IPTV supplier as the recommend list and the domain check return it. It travels between
 * screens as an intent extra.
 */
public class IPTVInfo implements Serializable {

    public String domain_name;

    public String name;

    public String image;

    public String big_image;

    public String url;

    public int is_live;

    public int is_vod;

    public int is_shorttv;

    public int is_web;

    public int payment_method;

    public int is_free;

    public int is_recommended;

    /**
     * Leaves every field at its default, null or 0, for the caller or the parser to set.
     */
    public IPTVInfo() {
    }

    /**
     * Fills nine of the fields; big_image stays null and is_free and is_recommended stay 0.
     */
    public IPTVInfo(String name, String image, String url, String domain_name, int is_live, int is_vod,
                    int is_shorttv, int is_web, int payment_method) {
        this.name = name;
        this.image = image;
        this.url = url;
        this.domain_name = domain_name;
        this.is_live = is_live;
        this.is_vod = is_vod;
        this.is_shorttv = is_shorttv;
        this.is_web = is_web;
        this.payment_method = payment_method;
    }

    @Override
    public String toString() {
        // The text lists the nine constructor fields and leaves out big_image, is_free and
        // is_recommended.
        return "IPTVInfo{" +
                "domain_name='" + domain_name + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", is_live=" + is_live +
                ", is_vod=" + is_vod +
                ", is_shorttv=" + is_shorttv +
                ", is_web=" + is_web +
                ", payment_method=" + payment_method +
                '}';
    }
}
