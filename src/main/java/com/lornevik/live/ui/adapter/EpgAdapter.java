/*
 * Binds EPG entries into live_epg_item rows, showing start time, title with episode number, and a
 * live marker for the entry whose is_liveing is 1.
 */
package com.lornevik.live.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.live.R;
import com.lornevik.live.net.response.info.Epg;

import com.bumptech.glide.Glide;

import java.util.List;

public class EpgAdapter extends BaseQuickAdapter<Epg, BaseViewHolder> {

    public EpgAdapter(@Nullable List<Epg> data) {
        super(R.layout.live_epg_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Epg item) {
        helper.setText(R.id.tv_start_time, item.start_time);
        TextView textView = helper.getView(R.id.tv_epg_title);
        helper.setText(R.id.tv_epg_title, item.title + "  " + item.episode_number);
        // Selection is set on every bind, true or false, so a recycled row does not keep the live
        // state of an earlier entry; the same holds for ll_living below.
        textView.setSelected(item.is_liveing == 1);
        helper.setVisible(R.id.ll_living, item.is_liveing == 1);
        ImageView imageView = helper.getView(R.id.iv_gif);
        // The living animation is loaded into every row, including rows where ll_living is hidden;
        // mContext is the context held by BaseQuickAdapter.
        Glide.with(mContext).load(R.mipmap.epg_living).into(imageView);
    }
}
