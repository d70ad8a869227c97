/*
 * Binds history entries to the compact vod_play_his_item row: a poster through ImageLoader2, a
 * title built from the item's type, and the watch progress. The binding matches PlayAllHisAdapter
 * but has no edit mode or selection state.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.HistoryInfo;

import app.util2.ImageLoader2;

import java.util.List;

public class PlayHisAdapter extends BaseQuickAdapter<HistoryInfo, BaseViewHolder> {

    public Context context;

    public PlayHisAdapter(@Nullable List<HistoryInfo> data, Context context) {
        super(R.layout.vod_play_his_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryInfo item) {
        ImageView imgCover = helper.getView(R.id.iv_poster);
        ImageLoader2.getInstance().loadImage(context, item.image, imgCover);

        String episodeTitle = TextUtils.isEmpty(item.episodes_title) ? "" : item.episodes_title;
        // With type_id 0 only the title shows. Otherwise the episode title follows a space, and a
        // null or empty episodes_title becomes an empty string rather than the text "null".
        String title = item.type_id == 0 ? item.title : item.title + " " + episodeTitle;
        helper.setText(R.id.tv_video_title, title);
        // A literal % is appended after formatting vod_his_percentage with progress_percentage, so
        // a progress of 45 shows the formatted text followed by %.
        helper.setText(R.id.tv_his_percentage, context.getResources().getString(R.string.vod_his_percentage, item.progress_percentage) + "%");
    }
}
