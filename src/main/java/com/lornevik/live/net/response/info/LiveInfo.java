/*
 * Channel entry inside a ChildCategoryData, with channel, logo, favourite, time-shift and playback
 * URL fields; getFavTime turns the favourite time string into epoch milliseconds.
 */
package com.lornevik.live.net.response.info;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class LiveInfo {
    public int category_id;
    public int channelId;
    public String channelName;
    public String logo;
    public int isFavorite;
    public String isFavoriteTime;
    public int is_epg;
    public String time_shift_url;
    public int time_shift_time;
    public int channelType = 1;

    public List<LiveUrls> live_urls;
    public String urlsListJson;

    /**
     * Parses isFavoriteTime as yyyy-MM-dd HH:mm:ss in the default locale and time zone; null,
     * empty or unparseable text all give 0.
     */
    public long getFavTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return !TextUtils.isEmpty(isFavoriteTime) ? format.parse(isFavoriteTime).getTime() : 0;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
