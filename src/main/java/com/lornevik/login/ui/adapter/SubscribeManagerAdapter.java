/*
 * Binds subscription records to rows showing the product name with its billing period, the next
 * payment time, and the product image loaded through ImageLoader2.
 */
package com.lornevik.login.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.SubscribeInfo;

import app.util2.ImageLoader2;

import java.util.List;

public class SubscribeManagerAdapter extends BaseQuickAdapter<SubscribeInfo, BaseViewHolder> {
    public Context context;
    public SubscribeManagerAdapter(@Nullable List<SubscribeInfo> data, Context context) {
        super(R.layout.login_subscribe_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SubscribeInfo item) {

        // TextUtils.equals tolerates null, so a missing subscribe_type, or any value other than
        // month, is treated as yearly.
        boolean isMonth = TextUtils.equals(item.subscribe_type, "month");
        String periodStr = context.getString(isMonth ? R.string.login_month_period : R.string.login_year_period);
        // Three spaces and the parentheses set the period text off from the product name in the
        // title.
        String period = "   (" + periodStr + ")";

        String subscribeTitle = item.goods_name + period;
        helper.setText(R.id.tv_iptv_subscribe_title, subscribeTitle);
        String subscribeNextTime = item.next_subscribe_time;
        // The next subscribe time is passed as a format argument to the string resource, which
        // places it inside the sentence.
        String subscribeCostTime = context.getString(R.string.login_next_money_time, subscribeNextTime);
        helper.setText(R.id.tv_next_pay_cycle, subscribeCostTime);

        ImageView imgPartner = helper.getView(R.id.iv_iptv_icon);
        ImageLoader2.getInstance().loadImage(context, item.goods_image, imgPartner);

    }
}
