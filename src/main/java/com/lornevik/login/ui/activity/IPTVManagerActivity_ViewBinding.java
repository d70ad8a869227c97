/*
 * Binds the manager screen's title and RecyclerView to the activity's fields and routes clicks on
 * iv_back and rl_add_iptv to back and addIptv. The one-argument form searches the window's decor
 * view. unbind nulls both fields, detaches both listeners and throws if it is called a second
 * time.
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

public class IPTVManagerActivity_ViewBinding implements Unbinder {
  public IPTVManagerActivity target;

  public View backView;

  public View addIptvView;

  @UiThread
  public IPTVManagerActivity_ViewBinding(IPTVManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IPTVManagerActivity_ViewBinding(final IPTVManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.rvManagerIptv = Utils.findRequiredViewAsType(source, R.id.rv_manager_iptv, "field 'rvManagerIptv'", RecyclerView.class);
    // Neither clickable view has an activity field; each is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_iptv, "method 'addIptv'");
    addIptvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIptv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IPTVManagerActivity target = this.target;
    // target is cleared first, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.rvManagerIptv = null;

    backView.setOnClickListener(null);
    backView = null;
    addIptvView.setOnClickListener(null);
    addIptvView = null;
  }
}
