package com.lornevik.login.net.response.info;

/**
 * A bound device; equipment_type 0 box, 1 TV, 2 sound bar, other.
 */
public class DeviceInfo {
    public String id;

    public String equipment_code;

    public int equipment_type;

    public String title;
}
