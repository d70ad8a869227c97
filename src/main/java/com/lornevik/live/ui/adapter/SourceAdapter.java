/*
 * Lists playback sources by title, colouring the entry at selectedPosition with the main colour
 * and the others white. Clicks on tv_source go to the child-click listener, and the caller updates
 * selectedPosition and redraws.
 */
package com.lornevik.live.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.live.R;
import com.lornevik.live.net.response.info.LiveUrls;

import java.util.List;

public class SourceAdapter extends BaseQuickAdapter<LiveUrls, BaseViewHolder> {
    public Context context;
    public int selectedPosition;

    public SourceAdapter(@Nullable List<LiveUrls> data, int selectedPosition, Context context) {
        super(R.layout.live_multi_source_item, data);
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUrls item) {
        helper.addOnClickListener(R.id.tv_source);
        helper.setText(R.id.tv_source, item.title);
        TextView textView = helper.getView(R.id.tv_source);
        // The check uses the position at bind time, so after inserts or moves the highlight
        // follows the position, not the LiveUrls item.
        textView.setTextColor(context.getResources().getColor(selectedPosition ==
                helper.getAdapterPosition() ? R.color.live_main_color : R.color.live_white));
    }
}
