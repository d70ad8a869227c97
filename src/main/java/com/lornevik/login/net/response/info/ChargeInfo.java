package com.lornevik.login.net.response.info;

/**
 * One purchase of playback privileges.
 */
public class ChargeInfo {
    public String date_added;

    public String start_time;

    public String due_time;
}
