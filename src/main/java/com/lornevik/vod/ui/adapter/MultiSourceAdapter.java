/*
 * Shows the available source names as tabs. The row at selectedPosition gets the selected state,
 * vod_main_color text and a visible underline, while every other row uses vod_provider_tv_color
 * with the underline hidden. The caller reads and moves the choice through getSelectedPosition and
 * setSelectedPosition.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;

import java.util.List;

public class MultiSourceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    public int selectedPosition;

    public MultiSourceAdapter(@Nullable List<String> data, Context context, int selectedPosition) {
        super(R.layout.vod_multi_source_item, data);
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_source_name, item);
        helper.getView(R.id.tv_source_name).setSelected(helper.getAdapterPosition() == selectedPosition);
        helper.setTextColor(R.id.tv_source_name, context.getResources().getColor(helper.getAdapterPosition() == selectedPosition ?
                            R.color.vod_main_color : R.color.vod_provider_tv_color));
        helper.setVisible(R.id.view_underline, helper.getAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int position) {
        // Changing the index refreshes no row. The caller must rebind the affected rows before the
        // styling moves.
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
