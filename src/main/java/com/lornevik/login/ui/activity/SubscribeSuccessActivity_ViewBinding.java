/*
 * Binds the single title view into SubscribeSuccessActivity and clears it again on unbind; no
 * click listeners are attached. A second unbind throws IllegalStateException.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class SubscribeSuccessActivity_ViewBinding implements Unbinder {
  public SubscribeSuccessActivity target;

  @UiThread
  public SubscribeSuccessActivity_ViewBinding(SubscribeSuccessActivity target) {
    // Uses the decor view as the root, so tv_page_title is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeSuccessActivity_ViewBinding(SubscribeSuccessActivity target, View source) {
    this.target = target;

    // Throws if tv_page_title is missing or is not a TextView.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.tvPageTitle = null;
  }
}
