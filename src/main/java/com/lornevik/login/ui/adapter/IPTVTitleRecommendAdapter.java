/*
 * Binds recommended IPTV entries to rows and marks each one as added or not by looking it up in
 * the local database. Constructor type 0 selects the horizontal layout, and any other value
 * selects the vertical one.
 */
package com.lornevik.login.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.info.IPTVInfo;

import com.bumptech.glide.Glide;
import app.util.CryptoUtil;
import app.util.UrlUtils;

import java.util.List;

public class IPTVTitleRecommendAdapter extends BaseQuickAdapter<IPTVInfo, BaseViewHolder> {
    public Context context;
    public IPTVTitleRecommendAdapter(int type, @Nullable List<IPTVInfo> data, Context context) {
        super(type == 0 ? R.layout.login_recommend_iptv_horizontal_item : R.layout.login_recommend_iptv_vertical_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, IPTVInfo item) {
        // Clicks on the add button go to the base adapter's child click listener.
        helper.addOnClickListener(R.id.tv_add_recommend);
        helper.setText(R.id.tv_iptv_name, item.name);
        ImageView imgPartner = helper.getView(R.id.iv_iptv_icon);
        Glide.with(context).load(item.image).into(imgPartner);

        TextView addTextView = helper.getView(R.id.tv_add_recommend);
        UrlUtils.UrlParts urlParts = UrlUtils.parse(item.domain_name);
        // Lowercasing first makes hosts that differ only in case map to one id, so Example.com and
        // example.com find the same stored entry.
        String iptvId = CryptoUtil.hash(urlParts.getHost().toLowerCase());
        IPTVEntity entity = DbManager.getInstance().getIPTV(iptvId);
        // No stored entity gives the strong background and the to-add text; a match gives the
        // light background and the added text.
        addTextView.setBackgroundResource(entity == null ? R.drawable.login_add_iptv_high_color : R.drawable.login_add_iptv_light_color);
        addTextView.setText(entity == null ? R.string.login_iptv_to_add : R.string.login_iptv_added);

        helper.setVisible(R.id.iv_free, item.is_free == 0 ? false : true);
    }
}
