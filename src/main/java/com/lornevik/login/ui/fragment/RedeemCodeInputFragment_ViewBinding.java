/*
 * Binds et_redeem_code to etRedeemCode and routes debounced taps on tv_exchange to exchange;
 * unbind clears both.
 */
package com.lornevik.login.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class RedeemCodeInputFragment_ViewBinding implements Unbinder {
  public RedeemCodeInputFragment target;

  public View exchangeView;

  @UiThread
  public RedeemCodeInputFragment_ViewBinding(final RedeemCodeInputFragment target, View source) {
    this.target = target;

    View view;
    target.etRedeemCode = Utils.findRequiredViewAsType(source, R.id.et_redeem_code, "field 'etRedeemCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'exchange'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemCodeInputFragment target = this.target;
    // target is nulled before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRedeemCode = null;

    // exchangeView is kept only so that its listener can be removed here.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
