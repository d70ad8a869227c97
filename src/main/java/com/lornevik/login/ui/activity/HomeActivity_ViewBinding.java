/*
 * Looks up HomeActivity's views by resource id under a root view, stores them in the activity's
 * fields, and gives clickable views listeners that call the activity's handler methods; unbind
 * undoes both. Each clickable view is also kept in a field of this object, so unbind can detach
 * its listener without looking it up again. Required lookups fail if an id is absent or the view
 * has the wrong class, so binding needs the layout to be in place. Unbind can run only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lornevik.login.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  public HomeActivity target;
  /**
   * Views that got a click listener are kept here so unbind can remove the listener; each is null
   * again after unbind.
   */
  public View searchViewClickTarget;
  public View moreActionTarget;
  public View mallTarget;
  public View moreIptvTarget;
  public View addIptvTarget;
  public View managerIptvTarget;
  public View myDeviceTarget;
  public View scanCodeTarget;
  public View settingsTarget;
  public View personalCenterTarget;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the id is missing or the
    // view cannot be cast.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.bnv_main, "field 'navigationView'", BottomNavigationView.class);
    target.tvIptvName = Utils.findRequiredViewAsType(source, R.id.tv_iptv_name, "field 'tvIptvName'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.rvSlideIPTV = Utils.findRequiredViewAsType(source, R.id.rv_slide_iptv, "field 'rvSlideIPTV'", RecyclerView.class);
    target.rlIptvCurrent = Utils.findRequiredViewAsType(source, R.id.rl_iptv_current, "field 'rlIptvCurrent'", RelativeLayout.class);
    // One local holds each clickable view in turn, both for the optional field assignment and for
    // attaching its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search_view, "field 'llSearchView' and method 'toSearch'");
    target.llSearchView = Utils.castView(view, R.id.ll_search_view, "field 'llSearchView'", LinearLayout.class);
    searchViewClickTarget = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread re-enables
    // clicks, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    // Bound as a plain View, with no cast and no listener.
    target.ivAddIptvMark = Utils.findRequiredView(source, R.id.iv_add_iptv_mark, "field 'ivAddIptvMark'");
    view = Utils.findRequiredView(source, R.id.iv_more_point, "field 'ivMorePoint' and method 'moreAction'");
    target.ivMorePoint = Utils.castView(view, R.id.iv_more_point, "field 'ivMorePoint'", ImageView.class);
    moreActionTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // moreAction is the only handler here that receives the clicked view.
        target.moreAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mall, "field 'rlMall' and method 'mall'");
    target.rlMall = Utils.castView(view, R.id.rl_mall, "field 'rlMall'", RelativeLayout.class);
    mallTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mall();
      }
    });
    // From here on, views are bound only for their clicks: the activity has no field for them, so
    // only this object's target fields reference them.
    view = Utils.findRequiredView(source, R.id.tv_more_iptv, "method 'moreIptv'");
    moreIptvTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreIptv();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_iptv, "method 'addIptv'");
    addIptvTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIptv();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manager_iptv, "method 'managerIptv'");
    managerIptvTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.managerIptv();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_device, "method 'myDevice'");
    myDeviceTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "method 'scanCode'");
    scanCodeTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'settings'");
    settingsTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_center, "method 'personalProfile'");
    personalCenterTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.navigationView = null;
    target.tvIptvName = null;
    target.drawer = null;
    target.rvSlideIPTV = null;
    target.rlIptvCurrent = null;
    target.llSearchView = null;
    target.ivAddIptvMark = null;
    target.ivMorePoint = null;
    target.rlMall = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture target and would otherwise keep the activity reachable from the views.
    searchViewClickTarget.setOnClickListener(null);
    searchViewClickTarget = null;
    moreActionTarget.setOnClickListener(null);
    moreActionTarget = null;
    mallTarget.setOnClickListener(null);
    mallTarget = null;
    moreIptvTarget.setOnClickListener(null);
    moreIptvTarget = null;
    addIptvTarget.setOnClickListener(null);
    addIptvTarget = null;
    managerIptvTarget.setOnClickListener(null);
    managerIptvTarget = null;
    myDeviceTarget.setOnClickListener(null);
    myDeviceTarget = null;
    scanCodeTarget.setOnClickListener(null);
    scanCodeTarget = null;
    settingsTarget.setOnClickListener(null);
    settingsTarget = null;
    personalCenterTarget.setOnClickListener(null);
    personalCenterTarget = null;
  }
}
