/*
 * Binds ClassifyChildFragment's view fields from the inflated layout by resource id and sends
 * clicks on the retry view to retryList; unbind undoes all of it.
 */
package com.lornevik.vod.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lornevik.vod.R;
import com.lornevik.vod.ui.widget.LMRecycleView;

public class ClassifyChildFragment_ViewBinding implements Unbinder {
  public ClassifyChildFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  public View retryView;

  @UiThread
  public ClassifyChildFragment_ViewBinding(final ClassifyChildFragment target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing or the view has another
    // type, so the layout and the fields must stay in step.
    target.rvFilterCondition = Utils.findRequiredViewAsType(source, R.id.rv_filter_condition, "field 'rvFilterCondition'", RecyclerView.class);
    target.rvClassifyList = Utils.findRequiredViewAsType(source, R.id.rv_vod_list, "field 'rvClassifyList'", LMRecycleView.class);
    target.ivRequestLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_vod_request_loading, "field 'ivRequestLoadImg'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlSelectHint = Utils.findRequiredViewAsType(source, R.id.rl_select_hint, "field 'rlSelectHint'", RelativeLayout.class);
    target.tvSelectHint = Utils.findRequiredViewAsType(source, R.id.tv_select_hint, "field 'tvSelectHint'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llGetInfoFailed = Utils.findRequiredViewAsType(source, R.id.ll_get_info_failed, "field 'llGetInfoFailed'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    retryView = Utils.findRequiredView(source, R.id.tv_retry, "method 'retryList'");
    // The debouncing listener drops rapid repeat taps, so one tap triggers only one retry.
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyChildFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment keeps no references to views once its view is
    // gone.
    target.rvFilterCondition = null;
    target.rvClassifyList = null;
    target.ivRequestLoadImg = null;
    target.appBarLayout = null;
    target.rlSelectHint = null;
    target.tvSelectHint = null;
    target.tvSelectCount = null;
    target.line = null;
    target.llGetInfoFailed = null;
    target.rlNoData = null;

    // Removing the listener stops later taps from reaching retryList through this binding.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
