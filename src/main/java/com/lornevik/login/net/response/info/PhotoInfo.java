package com.lornevik.login.net.response.info;

/**
 * The address of an uploaded avatar.
 */
public class PhotoInfo {
    public String url;
}
