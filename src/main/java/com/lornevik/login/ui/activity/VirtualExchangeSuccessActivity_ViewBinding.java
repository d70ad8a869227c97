/*
 * Binds VirtualExchangeSuccessActivity's title view into its field and attaches a debouncing click
 * listener to both the back icon and the back text, each calling back. The two clickable views are
 * kept so that unbind can clear their listeners after nulling the title field. A second unbind
 * throws.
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

public class VirtualExchangeSuccessActivity_ViewBinding implements Unbinder {
  public VirtualExchangeSuccessActivity target;

  public View viewBack;

  public View viewTextBack;

  @UiThread
  public VirtualExchangeSuccessActivity_ViewBinding(VirtualExchangeSuccessActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualExchangeSuccessActivity_ViewBinding(final VirtualExchangeSuccessActivity target,
      View source) {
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
    // The same handler is bound again for the text button, which gets its own stored reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewTextBack = view;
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
    VirtualExchangeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeat call fail at the check above.
    this.target = null;

    target.tvPageTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTextBack.setOnClickListener(null);
    viewTextBack = null;
  }
}
