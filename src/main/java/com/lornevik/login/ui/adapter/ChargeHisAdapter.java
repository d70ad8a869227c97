/*
 * Binds charge history records to list rows, showing one shared icon and three labelled times per
 * record. The base adapter inflates the charge history item layout and calls convert for each
 * visible ChargeInfo, which fills the row from that record.
 */
package com.lornevik.login.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.ChargeInfo;

import com.bumptech.glide.Glide;

import java.util.List;

public class ChargeHisAdapter extends BaseQuickAdapter<ChargeInfo,BaseViewHolder> {
    public Context context;
    public final String imageUrl;
    public ChargeHisAdapter(@Nullable List<ChargeInfo> data, Context context, String url) {
        super(R.layout.login_charge_his_item, data);
        this.context = context;
        this.imageUrl = url;
    }

    @Override
    public void convert(BaseViewHolder helper, ChargeInfo item) {
        ImageView imgPartner = helper.getView(R.id.iv_iptv_icon);
        // Every row loads the same image address given to the constructor, not one taken from the
        // record.
        Glide.with(context).load(imageUrl).into(imgPartner);
        String strAdd = context.getResources().getString(R.string.login_vip_add_time);
        // Each label string is joined directly to the record's value, with no separator added
        // here.
        helper.setText(R.id.tv_added_time, strAdd + item.date_added);
        String strStart = context.getResources().getString(R.string.login_vip_start_time);
        helper.setText(R.id.tv_start_time, strStart + item.start_time);
        String strDue = context.getResources().getString(R.string.login_vip_due_time);
        helper.setText(R.id.tv_due_time, strDue + item.due_time);
    }
}
