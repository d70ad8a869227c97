package com.lornevik.login.net.response.info;

/**
 * The page address of an LGP help page.
 */
public class LGPIntroduceInfo {
    public String h5_url;
}
