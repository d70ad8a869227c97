/*
 * Renders filter menus where each row is a list of option strings, rebuilding one focusable
 * TextView per option inside the row's container every time the row is bound. A tap first restyles
 * the siblings in that row through refreshSelection, then reports the row and option index to the
 * listener set by setListener. Because convert always marks option 0 as selected, rebinding a row
 * resets its highlight to the first option, whatever was tapped before.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;

import java.util.List;

public class FilterConditionAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    public Context context;
    public OnConditionSelectedListener listener;

    public interface OnConditionSelectedListener {
        void onConditionSelected(int menuPosition, int itemPosition);
    }

    public FilterConditionAdapter(@Nullable List<List<String>> data, Context context) {
        super(R.layout.vod_filter_condition_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, List<String> condition) {
        LinearLayout parent = holder.getView(R.id.ll_filter_condition_container);
        // Clearing first stops a recycled holder from keeping the previous row's options next to
        // the new ones.
        parent.removeAllViews();
        for(int i =0;i<condition.size();i++) {
            TextView tv = new TextView(context);
            tv.setFocusable(true);
            final int padding = (int) context.getResources().getDimension(R.dimen.dpi_5);
            final int paddingLeftRight = (int) context.getResources().getDimension(R.dimen.dpi_20);
            tv.setPadding(paddingLeftRight, padding, paddingLeftRight, padding);
            tv.setBackgroundResource(R.drawable.vod_filter_item_tv_bg);
            tv.setTextSize(14);
            // The tag holds the option index as an Integer, and the click handler casts it back.
            // Tapping the third option of the second row reports (1, 2).
            tv.setTag(i);
            tv.setSelected(i == 0);
            tv.setTextColor(context.getResources().getColor(i == 0 ? R.color.vod_filter_text_select_color : R.color.vod_filter_text_normal_color));
            tv.setText(condition.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 界面更新
                    refreshSelection(v);
                    // 通知选中项
                    if (listener !=null) {
                        // The row is read from the holder at click time rather than captured while
                        // binding, so it matches the row's position when the tap happens.
                        listener.onConditionSelected(holder.getAdapterPosition(), (Integer) v.getTag());
                    }
                }
            });
            parent.addView(tv);
        }
    }

    private void refreshSelection(View curSelectedView) {
        // Only the tapped view's direct siblings are restyled, so other rows keep their own
        // highlighted option.
        ViewGroup container = (ViewGroup) curSelectedView.getParent();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                TextView item = (TextView) child;
                item.setTextColor(context.getResources().getColor(child == curSelectedView ?
                        R.color.vod_filter_text_select_color : R.color.vod_filter_text_normal_color));
                item.setSelected(child == curSelectedView);
            }
        }
    }

    public void setListener(OnConditionSelectedListener l) {
        this.listener = l;
    }
    
}
