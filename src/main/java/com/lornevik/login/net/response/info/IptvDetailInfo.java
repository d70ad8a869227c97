/*
 * Holds the pay page's text, media lists and payment state as public fields with no logic; readers
 * take them directly.
 */
package com.lornevik.login.net.response.info;

import java.util.List;

/**
 * The pay page of a supplier; pay_status 0 is free.
 */
public class IptvDetailInfo {
    public String image;

    public String name;

    public String description;

    public String short_description;

    public String due_time;

    public List<String> video_list;

    public List<String> image_list;

    public int pay_status;

    public int membership_status;

    public int try_see;

    public int try_to_see;
}
