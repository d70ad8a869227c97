/*
 * One suggestion in SearchResultInfo.guess, holding a title, a url and an asset id.
 */
package com.lornevik.vod.net.response.info;

public class GuessBean {
    public String guess_title;
    public String guess_url;
    public int guess_assetid;
}
