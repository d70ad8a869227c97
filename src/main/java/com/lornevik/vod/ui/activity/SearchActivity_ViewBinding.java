/*
 * Binds SearchActivity's seven view fields by id under a source view. Clicks on iv_back and
 * tv_search go to back() and onSearch() through DebouncingOnClickListener. The two click views are
 * kept here so unbind can remove their listeners. unbind nulls the activity's view fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.lornevik.vod.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.vod.R;
import com.lornevik.vod.ui.widget.LMRecycleView;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    public View backView;

    public View searchView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as source, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is missing from the
        // layout, and the AsType variants also check the view's class.
        target.etInputSearch = Utils.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
        target.rvGuess = Utils.findRequiredViewAsType(source, R.id.rv_guess_search, "field 'rvGuess'", RecyclerView.class);
        target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result_search, "field 'rvResult'", LMRecycleView.class);
        target.llSearchResultPart = Utils.findRequiredViewAsType(source, R.id.ll_search_result_part, "field 'llSearchResultPart'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.vod_search_loading_view, "field 'loadView'", LinearLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.tvSearchResultCount = Utils.findRequiredViewAsType(source, R.id.tv_search_result_count, "field 'tvSearchResultCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
        searchView = view;
        // Repeat clicks arriving before the main thread re-enables the debouncing listener are
        // dropped, so one quick double tap runs onSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeat unbind fail fast instead of touching cleared views.
        this.target = null;

        target.etInputSearch = null;
        target.rvGuess = null;
        target.rvResult = null;
        target.llSearchResultPart = null;
        target.loadView = null;
        target.rlNoData = null;
        target.tvSearchResultCount = null;

        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
