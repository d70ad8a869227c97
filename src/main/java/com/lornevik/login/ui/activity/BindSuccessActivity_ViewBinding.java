/*
 * Binds the success screen's title, subtitle, icon and device link to BindSuccessActivity fields,
 * and wires the device link, confirm and back views to their handlers. The constructor stores each
 * clickable view so unbind() can remove its listener later. unbind() also clears every field it
 * set on the activity and may run only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class BindSuccessActivity_ViewBinding implements Unbinder {
  public BindSuccessActivity target;

  public View viewMyDevice;

  public View viewConfirm;

  public View viewBack;

  @UiThread
  public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
    // Without an explicit root, lookups run from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tvSuccessTitle'", TextView.class);
    target.tvSuccessSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_success_subtitle, "field 'tvSuccessSubtitle'", TextView.class);
    target.ivSuccessIcon = Utils.findRequiredViewAsType(source, R.id.iv_success_icon, "field 'ivSuccessIcon'", ImageView.class);
    // The device link is both a field and a click target, so it is found once and then cast, and a
    // failed lookup names both uses.
    view = Utils.findRequiredView(source, R.id.tv_my_device, "field 'tvMyDevice' and method 'myDeviceClick'");
    target.tvMyDevice = Utils.castView(view, R.id.tv_my_device, "field 'tvMyDevice'", TextView.class);
    viewMyDevice = view;
    // Debounced: further clicks are dropped until the main thread has handled this one, so two
    // quick taps start at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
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
    BindSuccessActivity target = this.target;
    // target is cleared before anything else, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessTitle = null;
    target.tvSuccessSubtitle = null;
    target.ivSuccessIcon = null;
    target.tvMyDevice = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and
    // the views would otherwise keep it reachable.
    viewMyDevice.setOnClickListener(null);
    viewMyDevice = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
