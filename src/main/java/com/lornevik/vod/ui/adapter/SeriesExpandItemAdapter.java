/*
 * Binds episode entries (UrlInfo) into a row layout chosen by the caller, showing the name in
 * tv_item and, when the layout has it, watch_point in tv_watch_point. A row is highlighted only
 * when its position equals selectedPosition and active is true, so setActive(false) clears every
 * highlight while keeping the stored index.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.UrlInfo;

import java.util.List;

public class SeriesExpandItemAdapter extends BaseQuickAdapter<UrlInfo, BaseViewHolder> {

    public Context context;
    public int selectedPosition;
    public boolean active;

    public SeriesExpandItemAdapter(@Nullable List<UrlInfo> data, Context context,int selectedPosition, @LayoutRes int layoutResId) {
        super(layoutResId, data);
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder helper, UrlInfo item) {
        helper.setText(R.id.tv_item, item.name);
        boolean select = selectedPosition == helper.getAdapterPosition() && active;
        helper.getView(R.id.tv_item).setSelected(select);

        TextView tvWatchPoint = helper.getView(R.id.tv_watch_point);
        // getView returns null when the supplied layout has no tv_watch_point, so this check lets
        // one adapter serve layouts with and without it.
        if (tvWatchPoint != null) {
            tvWatchPoint.setText(item.watch_point);
            tvWatchPoint.setSelected(select);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


    public void setActive(boolean active) {
        // Like setSelectedPosition, this only stores state, and rows change only once the caller
        // rebinds them.
        this.active = active;
    }
}
