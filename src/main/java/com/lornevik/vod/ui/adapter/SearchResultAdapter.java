/*
 * Shows search results as a poster and a title per row, loading ResultBean.image into
 * iv_movie_cover through ImageLoader2. The cover's width is only known after layout, so each bind
 * registers a one-shot layout listener that sets the height from the width.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.ResultBean;

import app.util2.ImageLoader2;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<ResultBean, BaseViewHolder> {

    public Context context;

    public SearchResultAdapter(@Nullable List<ResultBean> data, Context context) {
        super(R.layout.vod_search_result_item_view, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ResultBean item) {
        ImageView imgCover = helper.getView(R.id.iv_movie_cover);
        ImageLoader2.getInstance().loadImage(context, item.image, imgCover);

        helper.setText(R.id.tv_title, item.title);

        imgCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast requires the cover's parent in vod_search_result_item_view to be a
                // LinearLayout.
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) imgCover.getLayoutParams();
                // The height is the width divided by 0.69135803 and truncated by the int cast. A
                // width of 300 px gives 433.93, stored as 433.
                llp.height = (int) (imgCover.getWidth() / 0.69135803f);
                imgCover.setLayoutParams(llp);
                //remove listener
                imgCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
