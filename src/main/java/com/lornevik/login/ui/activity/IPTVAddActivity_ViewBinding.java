/*
 * Binds IPTVAddActivity's five view fields from its layout and routes clicks on the back and
 * confirm views to back() and sure(); unbind clears the fields and listeners. The one-argument
 * constructor binds against the window's decor view, so the layout must already be set.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class IPTVAddActivity_ViewBinding implements Unbinder {
  public IPTVAddActivity target;
  public View backClickTarget;
  public View sureClickTarget;

  @UiThread
  public IPTVAddActivity_ViewBinding(IPTVAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IPTVAddActivity_ViewBinding(final IPTVAddActivity target, View source) {
    this.target = target;

    target.etInputIPTVAddr = Utils.findRequiredViewAsType(source, R.id.et_input_iptv_addr, "field 'etInputIPTVAddr'", EditText.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.rvIPTVHorizontalRecommend = Utils.findRequiredViewAsType(source, R.id.rv_iptv_horizontal_recommend, "field 'rvIPTVHorizontalRecommend'", RecyclerView.class);
    target.rvIPTVVerticalRecommend = Utils.findRequiredViewAsType(source, R.id.rv_iptv_vertical_recommend, "field 'rvIPTVVerticalRecommend'", RecyclerView.class);
    // Kept as a plain View because the activity only changes its visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backClickTarget = view;
    // The debouncing listener ignores a repeat tap that arrives before clicks are re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    sureClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IPTVAddActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputIPTVAddr = null;
    target.tvPageTitle = null;
    target.rvIPTVHorizontalRecommend = null;
    target.rvIPTVVerticalRecommend = null;
    target.line = null;

    // Each listener is detached before its view reference is dropped, since every listener
    // captures the activity.
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
    sureClickTarget.setOnClickListener(null);
    sureClickTarget = null;
  }
}
