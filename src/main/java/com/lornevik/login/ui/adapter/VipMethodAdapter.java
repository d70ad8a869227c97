/*
 * Binds payment options to rows with name, currency and price, and highlights the row whose
 * position equals selectedPosition.
 */
package com.lornevik.login.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.VipMethodInfo;

import java.util.List;

public class VipMethodAdapter extends BaseQuickAdapter<VipMethodInfo.VipMethod,BaseViewHolder> {
    public Context context;
    public int selectedPosition;
    public VipMethodAdapter(Context context, List<VipMethodInfo.VipMethod> vipMethods, int selectedPos) {
        super(R.layout.login_vip_method_item, vipMethods);
        this.context = context;
        this.selectedPosition = selectedPos;
    }

    @Override
    public void convert(BaseViewHolder helper, VipMethodInfo.VipMethod item) {
        helper.setText(R.id.tv_subscribe_name, item.goods_name);
        helper.setText(R.id.tv_subscribe_unit, item.currency);
        helper.setText(R.id.tv_subscribe_price, item.price);
        // Each row is set selected or unselected on every bind, so a recycled row never keeps a
        // stale selection.
        helper.itemView.setSelected(selectedPosition == helper.getAdapterPosition());
    }

    /**
     * Only stores the position; rows show the change after they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
