package com.lornevik.login.net.response.info;

/**
 * The address the web tab loads.
 */
public class WebInfo {
    public String web_url;
}
