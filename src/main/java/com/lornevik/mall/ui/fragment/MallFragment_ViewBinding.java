/*
 * Binds mLayout to the fl_video FrameLayout in the fragment's root view and clears the field on
 * unbind. findRequiredViewAsType throws if that view is missing or of another type, and unbind
 * throws if called a second time.
 */
package com.lornevik.mall.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.mall.R;

public class MallFragment_ViewBinding implements Unbinder {
  public MallFragment target;

  @UiThread
  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
  }
}
