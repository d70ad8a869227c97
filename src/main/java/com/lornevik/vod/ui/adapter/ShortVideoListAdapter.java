/*
 * Binds short videos to rows with a title, a thumbnail, an open-VIP button and a try-out button
 * whose label carries the remaining member count from DataStore. Taps on both buttons go to the
 * adapter's item-child click listener. The row's video container is emptied on every bind, so
 * views added to a recycled row do not carry over to the next item.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.ShortVideoItemInfo;

import app.account.DataStore;
import app.util2.ImageLoader2;

import java.util.List;

public class ShortVideoListAdapter extends BaseQuickAdapter<ShortVideoItemInfo, BaseViewHolder> {

    public Context context;

    public ShortVideoListAdapter(@Nullable List<ShortVideoItemInfo> data, Context context) {
        super(R.layout.vod_short_video_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ShortVideoItemInfo item) {
        // Registering these ids routes taps on the two buttons to the adapter's
        // OnItemChildClickListener instead of the plain row click.
        helper.addOnClickListener(R.id.btn_open_vip);
        helper.addOnClickListener(R.id.btn_try_on);
        int remain = DataStore.getInstance().getMemberRemain();
        TextView button = helper.getView(R.id.btn_try_on);
        helper.setText(R.id.btn_try_on, context.getString(R.string.vod_try_out, remain));
        helper.setText(R.id.tv_short_video_title, item.title);
        ImageView imV = helper.getView(R.id.iv_short_video);
        ShortVideoItemInfo.ThumbnailsBean thumbnails = item.thumbnails;
        // 显示图片
        ImageLoader2.getInstance().loadImage(context, getThumbnailUrl(thumbnails), imV);

        final FrameLayout videoContainer = helper.getView(R.id.layout_video);

        boolean isVip = DataStore.getInstance().isVip();
        button.setVisibility(View.VISIBLE);
        // The try-out button stays visible only when DataStore reports remaining uses and the user
        // is not VIP. No remaining uses, or VIP status, hides it.
        if (!DataStore.getInstance().hasRemaining()) {
            button.setVisibility(View.GONE);
        } else {
            if (isVip) {
                button.setVisibility(View.GONE);
            }
        }

        videoContainer.removeAllViews();
    }

    // 先尝试取 maxres，如果没有则取 standard ，如果没有则取 high
    private String getThumbnailUrl(ShortVideoItemInfo.ThumbnailsBean thumbnails) {
        if (thumbnails.maxres != null) {
            return thumbnails.maxres.url;
        } else if (thumbnails.standard != null) {
            return thumbnails.standard.url;
        } else if (thumbnails.high != null) {
            return thumbnails.high.url;
        }
        return "";
    }

}
