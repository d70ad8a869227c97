/*
 * Binds RedeemCodeActivity's page title field and sends taps on the back button to back() through
 * a debouncing listener. unbind nulls the title field, detaches that listener and rejects a second
 * call.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class RedeemCodeActivity_ViewBinding implements Unbinder {
  public RedeemCodeActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  public View viewBack;

  @UiThread
  public RedeemCodeActivity_ViewBinding(RedeemCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemCodeActivity_ViewBinding(final RedeemCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemCodeActivity target = this.target;
    // Fails fast when unbind is called again after the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
