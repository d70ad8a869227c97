/*
 * Shows channel names in live_fs_channel_item rows, highlights the row at selectedPosition while
 * highlightEnabled is true, and stars channels whose category_id is in favoriteLiveIds. The fields
 * are public and read at each bind, so callers change them and then redraw.
 */
package com.lornevik.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.live.R;
import com.lornevik.live.net.response.info.LiveInfo;

import java.util.List;

public class FSChannelAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {
    public int selectedPosition;
    /**
     * Lets the caller keep selectedPosition while turning the highlight off.
     */
    public boolean highlightEnabled;
    public Context context;
    public List<Integer> favoriteLiveIds;

    public FSChannelAdapter(@Nullable List<LiveInfo> data, boolean highlightEnabled, int selectedPosition,
                            Context context, List<Integer> favoriteLiveIds) {
        super(R.layout.live_fs_channel_item, data);
        this.context = context;
        this.highlightEnabled = highlightEnabled;
        this.selectedPosition = selectedPosition;
        this.favoriteLiveIds = favoriteLiveIds;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveInfo item) {
        helper.addOnClickListener(R.id.fs_channel_view);
        helper.setText(R.id.tv_channel_name, item.channelName);
        TextView textView = helper.getView(R.id.tv_channel_name);
        // Both conditions must hold: with selectedPosition 3 and highlightEnabled false, every row
        // is white, row 3 included.
        textView.setTextColor(selectedPosition == helper.getAdapterPosition() && highlightEnabled ?
                context.getResources().getColor(R.color.live_main_color) : Color.WHITE);
        // setVisible switches between visible and invisible, so the star keeps its space.
        // favoriteLiveIds must not be null.
        helper.setVisible(R.id.iv_fav_mark,favoriteLiveIds.contains(item.category_id));
    }
}
