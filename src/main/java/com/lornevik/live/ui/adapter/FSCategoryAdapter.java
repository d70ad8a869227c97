/*
 * Shows category names in live_fs_category_item rows, filling the row at selectedPosition with the
 * selected colour and leaving the rest transparent. selectedPosition is a public field that the
 * caller changes and then redraws; a click on ll_category only reaches the child-click listener
 * and does not update it here.
 */
package com.lornevik.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.live.R;

import java.util.List;

public class FSCategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int selectedPosition;
    public Context context;

    public FSCategoryAdapter(@Nullable List<String> data, int selectedPosition, Context context) {
        super(R.layout.live_fs_category_item, data);
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_category);
        helper.addOnClickListener(R.id.ll_category);
        helper.setText(R.id.tv_category, item);
        // Both branches set a colour, so a recycled row loses an old highlight; with
        // selectedPosition 2 only the third row is filled.
        linearLayout.setBackgroundColor(selectedPosition == helper.getAdapterPosition() ?
                context.getResources().getColor(R.color.live_category_selected_color) : Color.TRANSPARENT);
    }
}
