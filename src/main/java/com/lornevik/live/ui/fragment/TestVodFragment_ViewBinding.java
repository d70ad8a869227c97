/*
 * Binds tv_text from the given root view to TestVodFragment.tvText, throwing if it is absent or
 * not a TextView; unbind clears the field and may run only once.
 */
package com.lornevik.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.live.R;

public class TestVodFragment_ViewBinding implements Unbinder {
  public TestVodFragment target;

  @UiThread
  public TestVodFragment_ViewBinding(TestVodFragment target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestVodFragment target = this.target;
    // The first unbind clears target, so this check turns a second call into an exception rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
