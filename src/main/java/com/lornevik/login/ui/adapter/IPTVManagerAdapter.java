/*
 * Binds stored IPTV entities to manager list rows, showing each entry's name and its icon loaded
 * with Glide.
 */
package com.lornevik.login.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.database.entity.IPTVEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class IPTVManagerAdapter extends BaseQuickAdapter<IPTVEntity,BaseViewHolder> {
    public Context context;
    public IPTVManagerAdapter(@Nullable List<IPTVEntity> data, Context context) {
        super(R.layout.login_manager_iptv_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, IPTVEntity item) {
        // Registers the three-dots view as a child click target, so taps on it reach the base
        // adapter's child click listener, where the screen can tell which row was tapped.
        helper.addOnClickListener(R.id.iv_three_points);
        helper.setText(R.id.tv_iptv_name,item.getName());
        ImageView imgPartner = helper.getView(R.id.iv_iptv_icon);
        Glide.with(context).load(item.getImage()).into(imgPartner);
    }
}
