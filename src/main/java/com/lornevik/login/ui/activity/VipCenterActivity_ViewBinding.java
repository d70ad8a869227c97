package com.lornevik.login.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

/**
 * Binds VipCenterActivity's views and three click handlers. unbind() throws on a second call.
 */
public class VipCenterActivity_ViewBinding implements Unbinder {
  public VipCenterActivity target;

  public View viewOpenSubscribe;

  public View viewRedeemCode;

  public View viewBack;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'webDetail'", WebView.class);
    // tv_open_subscribe is both a field and a click target, so it is found once, cast to TextView,
    // and kept in viewOpenSubscribe for unbind().
    view = Utils.findRequiredView(source, R.id.tv_open_subscribe, "field 'tvOpenSubscribe' and method 'openSubscribe'");
    target.tvOpenSubscribe = Utils.castView(view, R.id.tv_open_subscribe, "field 'tvOpenSubscribe'", TextView.class);
    viewOpenSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSubscribe();
      }
    });
    // tv_redeem_code has no field, only a click handler. Its view is kept solely so unbind() can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_redeem_code, "method 'redeemCode'");
    viewRedeemCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redeemCode();
      }
    });
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webDetail = null;
    target.tvOpenSubscribe = null;

    viewOpenSubscribe.setOnClickListener(null);
    viewOpenSubscribe = null;
    viewRedeemCode.setOnClickListener(null);
    viewRedeemCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
