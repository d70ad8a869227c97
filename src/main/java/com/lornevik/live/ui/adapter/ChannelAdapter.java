/*
 * Binds LiveInfo rows into the live_channel_item layout for one category's channel list, marking
 * favourites and the channel that is playing. The constructor takes the playing flag, current live
 * id and favourite id list, and the three setters replace them. convert reads these fields on
 * every bind, so after calling the setters a caller must redraw for rows to change, as
 * ChannelFragment.refresh does. Clicks on the star, the row and the EPG icon reach the adapter's
 * child-click listener.
 */
package com.lornevik.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.live.R;
import com.lornevik.live.net.response.info.LiveInfo;

import com.bumptech.glide.Glide;
import app.util.Logger;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {
    public Context context;
    public boolean playThisCategory;
    public int liveId;
    public List<Integer> favoriteLiveIds;
    public final boolean hideFavMark;

    public ChannelAdapter(@Nullable List<LiveInfo> data,
                          Context context,
                          boolean playThisCategory,
                          int currentLiveId,
                          List<Integer> favoriteLiveIds,
                          boolean hideFavMark) {
        super(R.layout.live_channel_item, data);
        this.context = context;
        this.playThisCategory = playThisCategory;
        this.liveId = currentLiveId;
        this.favoriteLiveIds = favoriteLiveIds;
        this.hideFavMark = hideFavMark;
        Logger.log("isPlayThisCategory:" + playThisCategory + ",liveId:" + liveId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveInfo item) {
        // Registering these three ids sends their clicks to the OnItemChildClickListener, which
        // tells them apart by view id.
        helper.addOnClickListener(R.id.iv_fav_mark);
        helper.addOnClickListener(R.id.ll_channel_root);
        helper.addOnClickListener(R.id.iv_epg);
        ImageView imageView = helper.getView(R.id.iv_channel_logo);
        Glide.with(context).load(item.logo).placeholder(R.color.bll_img_error_bg).into(imageView);
        // Favourite state is matched on item.category_id, the same id ChannelFragment passes to
        // toggleFavorite; favoriteLiveIds must not be null here.
        helper.setImageResource(R.id.iv_fav_mark,
                favoriteLiveIds.contains(item.category_id) ? R.mipmap.ic_fav_select : R.mipmap.ic_fav_unselect);
        // setGone takes a "visible" flag, so hideFavMark true makes the star GONE with no space
        // kept, and false shows it.
        helper.setGone(R.id.iv_fav_mark, !hideFavMark);
        ImageView gif = helper.getView(R.id.iv_play_moment);
        // A row counts as playing only when this list's category is the playing one and its id
        // equals liveId; INVISIBLE keeps the indicator's space.
        gif.setVisibility(playThisCategory && liveId == item.category_id ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.tv_channel_name, item.channelName);
        helper.setTextColor(R.id.tv_channel_name, context.getResources().getColor(
                playThisCategory && liveId == item.category_id ? R.color.live_main_color : R.color.live_white));
        // setVisible switches between visible and invisible, so the EPG icon keeps its slot when
        // is_epg is not 1.
        helper.setVisible(R.id.iv_epg, item.is_epg == 1);
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setFavoriteLiveIds(List<Integer> favoriteLiveIds) {
        this.favoriteLiveIds = favoriteLiveIds;
    }

    public void setPlayThisCategory(boolean playThisCategory) {
        this.playThisCategory = playThisCategory;
    }
}
