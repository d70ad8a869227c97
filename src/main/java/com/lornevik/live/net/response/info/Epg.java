/*
 * One programme entry in an EpgItem's list; EpgActivity passes its epg_id to the detail screen.
 */
package com.lornevik.live.net.response.info;

public class Epg {
    public String epg_id;
    public String episode_number;
    public int is_liveing;
    public String start_time;
    public String title;
}
