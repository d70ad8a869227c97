/*
 * Lists hot search titles, one HotSearchInfo per row in the vod_hot_search_view layout.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.HotSearchInfo;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<HotSearchInfo, BaseViewHolder> {

    public Context context;

    public HotSearchAdapter(@Nullable List<HotSearchInfo> data, Context context) {
        super(R.layout.vod_hot_search_view, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HotSearchInfo item) {
        // The rank is the 1-based adapter position, so the item at position 0 reads "1 " followed
        // by its title. The number follows list order, not any field of the item.
        helper.setText(R.id.tv_hot_search, (helper.getAdapterPosition() + 1) + " " + item.title);
    }
}
