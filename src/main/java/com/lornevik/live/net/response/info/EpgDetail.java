/*
 * Programme detail shown by EpgDetailActivity.showEpgDetail, which joins several of these strings
 * into subtitle, type and time lines and hides parts that are empty.
 */
package com.lornevik.live.net.response.info;

public class EpgDetail {
    public String description;
    public String title;
    public String episode_number;
    public String type_name;
    public String image;
    public String what_day;
    public String start_time;
    public String end_time;
    public String country_of_production;
    public String year_of_production;
    public String category_name;
    public String short_description;
}
