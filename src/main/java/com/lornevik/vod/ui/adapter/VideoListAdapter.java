/*
 * Binds classify-list videos to cards with a cover, a title and an optional score, then sizes the
 * image area from its measured width. The score view is hidden when the score is null or empty.
 * The area's height is set by a one-shot layout listener registered on each bind.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.VideoInfo;

import app.util2.ImageLoader2;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public Context context;

    public VideoListAdapter(@Nullable List<VideoInfo> data, Context context) {
        super(R.layout.vod_classify_list_layout, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoInfo item) {
        ImageView imVCover = helper.getView(R.id.iv_movie_cover);
        ImageLoader2.getInstance().loadImage(context, item.image, imVCover);
        helper.setText(R.id.tv_title, item.title);

        helper.setText(R.id.tv_score, item.score);
        // setText runs before the visibility change, so an empty score still replaces any text
        // left from the previous item before the view is hidden.
        helper.setVisible(R.id.tv_score, !TextUtils.isEmpty(item.score));

        // 为了让视频图保持比例宽高比，需要根据当前的宽度，算出高度，然后设置到当前View上面
        RelativeLayout llimageArea = helper.getView(R.id.rl_image_area);
        llimageArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) llimageArea.getLayoutParams();
                // The cast requires rl_image_area's parent to be a LinearLayout. A measured width
                // of 300 px gives 433.93, truncated to a height of 433.
                llp.height = (int) (llimageArea.getWidth() / 0.69135803f);
                llimageArea.setLayoutParams(llp);
                //remove listener
                llimageArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }
}
