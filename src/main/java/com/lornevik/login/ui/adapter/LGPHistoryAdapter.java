/*
 * Binds point history records to rows with a title, a creation time and a signed, coloured amount.
 */
package com.lornevik.login.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.net.response.LGPHistoryInfo;

public class LGPHistoryAdapter extends BaseQuickAdapter<LGPHistoryInfo, BaseViewHolder> {
    public final Context context;

    public LGPHistoryAdapter(Context context) {
        super(R.layout.login_lgp_history_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, LGPHistoryInfo item) {
        helper.setText(R.id.tv_lgp_history_title, item.title);
        helper.setText(R.id.tv_create_time, item.date_added);
        // Only add_subtraction equal to 1 counts as an addition; any other value is shown as a
        // subtraction.
        boolean isAddition = item.add_subtraction == 1;
        // With qty 30 the format "+ %s" gives "+ 30"; %s accepts qty whatever its type.
        String countFormat = (isAddition ? "+" : "-") + " %s";
        helper.setTextColor(R.id.tv_count, Color.parseColor(isAddition ? "#FFDC99" : "#FF5C38"));
        helper.setText(R.id.tv_count, String.format(countFormat, item.qty));
    }
}
