/*
 * Binds tv_exchange_result to tvExchangeResult and routes debounced taps on tv_confirm to
 * tvConfirm. unbind nulls the field and removes the listener, and it throws IllegalStateException
 * on a second call because target is then null.
 */
package com.lornevik.login.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class RedeemCodeSuccessFragment_ViewBinding implements Unbinder {
  public RedeemCodeSuccessFragment target;

  public View confirmView;

  @UiThread
  public RedeemCodeSuccessFragment_ViewBinding(final RedeemCodeSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvExchangeResult = Utils.findRequiredViewAsType(source, R.id.tv_exchange_result, "field 'tvExchangeResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'tvConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemCodeSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeResult = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
