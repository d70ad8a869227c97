/*
 * Binds SubscribeListActivity's title and list views from the given root and attaches a debounced
 * listener on iv_back that calls back(). unbind nulls both fields and removes that listener; a
 * second call throws IllegalStateException.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class SubscribeListActivity_ViewBinding implements Unbinder {
  public SubscribeListActivity target;

  public View backView;

  @UiThread
  public SubscribeListActivity_ViewBinding(SubscribeListActivity target) {
    // Uses the decor view as the root, so the ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeListActivity_ViewBinding(final SubscribeListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView; the quoted string names the field in the
    // error.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.rvSubscribeList = Utils.findRequiredViewAsType(source, R.id.rv_subscribe_list, "field 'rvSubscribeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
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
    SubscribeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails at the check above.
    this.target = null;

    target.tvPageTitle = null;
    target.rvSubscribeList = null;

    // Removing the listener drops the anonymous class that references the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
