/*
 * Binds stored IPTV entities to slide list rows with a name, an icon and an optional mark for the
 * current provider. The mark depends on shared account state in DataStore and on the
 * showCurrentMark flag, so both must be set before rows are bound.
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
import app.account.DataStore;

import java.util.List;

public class IPTVSlideAdapter extends BaseQuickAdapter<IPTVEntity, BaseViewHolder> {
    public Context context;

    /**
     * Stays false until setShowCurrentMark is called, so by default no row shows the mark.
     */
    public boolean showCurrentMark;

    public IPTVSlideAdapter(@Nullable List<IPTVEntity> data, Context context) {
        super(R.layout.login_slide_iptv_item, data);
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, IPTVEntity item) {
        helper.addOnClickListener(R.id.rl_slide_iptv_root);
        helper.setText(R.id.tv_iptv_name, item.getName());
        ImageView imgPartner = helper.getView(R.id.iv_iptv_icon);
        Glide.with(context).load(item.getImage()).into(imgPartner);

        boolean isCurrIptv = DataStore.getInstance().isSameSupplier(item.getIptvId()) && showCurrentMark;
        helper.setVisible(R.id.iv_curr_iptv_mark, isCurrIptv);
    }

    public void setShowCurrentMark(boolean showCurrentMark) {
        // Only stores the flag; rows already on screen keep their mark until they are bound again.
        this.showCurrentMark = showCurrentMark;
    }
}
