/*
 * Favourite record linking a customer id to a channel, with creation and update times.
 */
package com.lornevik.live.net.response.info;

public class FavInfo {
    public int id;
    public String update_time;
    public String created_at;
    public int live_cont_id;
    public int channelId;
    public int customer_id;
    public String channelName;


}
