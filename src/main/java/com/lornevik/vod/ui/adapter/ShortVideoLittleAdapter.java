/*
 * Binds short videos to the small vod_short_video_little_item card, showing the title and a poster
 * taken only from the standard thumbnail. No other thumbnail size is tried as a fallback.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.ShortVideoItemInfo;

import app.util2.ImageLoader2;

import java.util.List;

public class ShortVideoLittleAdapter extends BaseQuickAdapter<ShortVideoItemInfo, BaseViewHolder> {

    public Context context;

    public ShortVideoLittleAdapter(@Nullable List<ShortVideoItemInfo> data, Context context) {
        super(R.layout.vod_short_video_little_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ShortVideoItemInfo item) {
        helper.setText(R.id.tv_short_video_title, item.title);
        ImageView posterImageView = helper.getView(R.id.iv_short_video_poster);
        ShortVideoItemInfo.ThumbnailsBean thumbnailsBean = item.thumbnails;
        // thumbnails must not be null. With no standard url nothing is loaded and the poster is
        // cleared.
        if (thumbnailsBean.standard != null && !TextUtils.isEmpty(thumbnailsBean.standard.url)) {
            String url = thumbnailsBean.standard.url;
            // 显示图片
            ImageLoader2.getInstance().loadImage(context, url, posterImageView);
        } else {
            // Clearing the drawable matters on a recycled holder. Without it, the poster of the
            // previously bound item would stay visible under this item's title.
            posterImageView.setImageDrawable(null);
        }
    }
}
