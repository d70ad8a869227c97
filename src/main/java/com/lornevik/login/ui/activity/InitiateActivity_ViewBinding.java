/*
 * Routes clicks on btn_add_iptv and btn_guide to addIPTV and guide; no activity fields are bound.
 * The views are kept so unbind can detach their listeners, and unbind throws when the binding has
 * already been cleared.
 */
package com.lornevik.login.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class InitiateActivity_ViewBinding implements Unbinder {
  public InitiateActivity target;

  public View addIptvView;

  public View guideView;

  @UiThread
  public InitiateActivity_ViewBinding(InitiateActivity target) {
    // Uses the window's decor view as the lookup root, which needs the content view set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitiateActivity_ViewBinding(final InitiateActivity target, View source) {
    this.target = target;

    View view;
    // A missing btn_add_iptv or btn_guide makes this lookup throw, with the method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_add_iptv, "method 'addIPTV'");
    addIptvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIPTV();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide, "method 'guide'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InitiateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addIptvView.setOnClickListener(null);
    addIptvView = null;
    guideView.setOnClickListener(null);
    guideView = null;
  }
}
