package com.lornevik.login.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.IPTVInfo;

import d.c.a.b_2;

import java.util.List;

public class IPTVImgRecommendAdapter extends BaseQuickAdapter<IPTVInfo,BaseViewHolder> {
    public Context context;
    public IPTVImgRecommendAdapter(@Nullable List<IPTVInfo> data, Context context) {
        super(R.layout.login_recommend_iptv_big_item, data);
        this.context = context;
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, IPTVInfo item) {
        // Each row loads its own big_image.
        ImageView imgPartner = helper.getView(R.id.iv_big_img);
        b_2.e(context).a(item.big_image).a(imgPartner);
        // Any nonzero is_free shows the free badge, negatives included. Visibility is set on every
        // bind so a recycled row drops an old badge.
        helper.setVisible(R.id.iv_free, item.is_free == 0 ? false : true);
    }
}
