package com.lornevik.login.net.response.info;

/**
 * The result of an activation code; membership_status 1 means active.
 */
public class ExchangeInfo {
    public int membership_status;
}
