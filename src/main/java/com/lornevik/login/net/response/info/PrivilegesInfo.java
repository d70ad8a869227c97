package com.lornevik.login.net.response.info;

/**
 * The playback privileges of the current supplier.
 */
public class PrivilegesInfo {
    public int membership_status;

    public int days_remaining;

    public int try_to_see_days;

    public int try_to_see;

    public String url;
}
