package com.lornevik.login.net.response.info;

/**
 * The page address of an agreement.
 */
public class ProtocolInfo {
    public String h5_url;
}
