/*
 * Binds recommended IPTV entries to large-image rows: each row loads the entry's big image with
 * Glide and shows a free badge when the entry is marked free.
 */
package com.lornevik.login.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.IPTVInfo;

import com.bumptech.glide.Glide;

import java.util.List;

public class IPTVImgRecommendAdapter extends BaseQuickAdapter<IPTVInfo,BaseViewHolder> {
    public Context context;
    public IPTVImgRecommendAdapter(@Nullable List<IPTVInfo> data, Context context) {
        super(R.layout.login_recommend_iptv_big_item, data);
        this.context = context;
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, IPTVInfo item) {
        ImageView imgPartner = helper.getView(R.id.iv_big_img);
        Glide.with(context).load(item.big_image).into(imgPartner);
        // Any nonzero is_free shows the badge, so 1 and -1 both count as free; only 0 hides it.
        helper.setVisible(R.id.iv_free, item.is_free == 0 ? false : true);
    }
}
