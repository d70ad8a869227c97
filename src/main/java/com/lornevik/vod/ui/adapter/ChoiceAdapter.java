/*
 * Binds VodItem entries to a single-choice list. Each name goes into tv_item, and only the row
 * whose adapter position equals selectedPosition gets the selected state.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;

import app.vod.model.VodItem;

import java.util.List;

public class ChoiceAdapter extends BaseQuickAdapter<VodItem, BaseViewHolder> {

    public Context context;
    /**
     * This is a Java int, so it defaults to 0 and the first row shows as selected until
     * setSelectedPosition is called.
     */
    public int selectedPosition;

    public ChoiceAdapter(@Nullable List<VodItem> data, Context context) {
        super(R.layout.vod_choice_item_view, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, VodItem item) {
        helper.setText(R.id.tv_item, item.name);
        helper.getView(R.id.tv_item).setSelected(helper.getAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int position) {
        // This only stores the index. The caller must rebind the old and new rows, for example
        // with notifyDataSetChanged, before the highlight moves.
        this.selectedPosition = position;
    }
}
