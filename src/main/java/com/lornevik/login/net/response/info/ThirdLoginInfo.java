package com.lornevik.login.net.response.info;

/**
 * The open id the server returns for a third-party sign-in.
 */
public class ThirdLoginInfo {
    public String open_id;
}
