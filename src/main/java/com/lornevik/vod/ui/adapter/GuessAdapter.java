/*
 * Shows guessed search suggestions as a plain text list. Each GuessBean's guess_title goes into
 * tv_guess_search of the vod_guess_search_view row, and no other field of the bean is bound.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.GuessBean;

import java.util.List;

public class GuessAdapter extends BaseQuickAdapter<GuessBean, BaseViewHolder> {

    public Context context;

    public GuessAdapter(@Nullable List<GuessBean> data, Context context) {
        super(R.layout.vod_guess_search_view, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GuessBean item) {
        helper.setText(R.id.tv_guess_search, item.guess_title);
    }
}
