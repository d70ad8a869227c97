/*
 * One day of programme guide data: day labels plus that day's list of Epg entries.
 */
package com.lornevik.live.net.response.info;

import java.util.List;

public class EpgItem {
    public String day_of_month;
    public int what_day;
    public List<Epg> list;

}
