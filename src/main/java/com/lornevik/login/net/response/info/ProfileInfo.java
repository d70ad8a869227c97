package com.lornevik.login.net.response.info;

/**
 * The editable profile; birthday is "yyyy-M-d", gender 0 female, 1 male, 2 secret.
 */
public class ProfileInfo {
    public String name;

    public String image;

    public String birthday;

    public int gender;

    public String email;
}
