/*
 * Wires the IPTV detail screen: it looks up views under a root view, stores them in the activity's
 * fields, and routes clicks on four views to addIptv, buyCode, back and confirm. The one-argument
 * constructor uses the window's decor view as that root, so the content view must already be set.
 * The clickable views are also kept here so unbind can detach their listeners; unbind then nulls
 * the activity fields and may run only once per binding.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class IPTVDetailActivity_ViewBinding implements Unbinder {
  public IPTVDetailActivity target;

  public View addIptvView;

  public View buyCodeView;

  public View backView;

  public View confirmView;

  @UiThread
  public IPTVDetailActivity_ViewBinding(IPTVDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IPTVDetailActivity_ViewBinding(final IPTVDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class; the description string names the field in that error.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.ivIptvImg = Utils.findRequiredViewAsType(source, R.id.iv_iptv_img, "field 'ivIptvImg'", ImageView.class);
    target.tvIptvTitle = Utils.findRequiredViewAsType(source, R.id.tv_iptv_title, "field 'tvIptvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tvDescTitle'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvTryDay = Utils.findRequiredViewAsType(source, R.id.tv_try_day, "field 'tvTryDay'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    // btn_add_iptv backs both a field and a click method, so it is fetched once as a plain View,
    // cast for the field and kept in addIptvView for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_add_iptv, "field 'btnAddIptv' and method 'addIptv'");
    target.btnAddIptv = Utils.castView(view, R.id.btn_add_iptv, "field 'btnAddIptv'", TextView.class);
    addIptvView = view;
    // The debouncing listener forwards the click to the activity method; the view argument is not
    // used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIptv();
      }
    });
    target.viewPic = Utils.findRequiredViewAsType(source, R.id.view_pic, "field 'viewPic'", ViewGroup.class);
    target.viewPagerViewPic = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPagerViewPic'", ViewPager.class);
    // line is kept as a plain View, so no cast is checked for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llPicVod = Utils.findRequiredViewAsType(source, R.id.ll_pic_vod, "field 'llPicVod'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_code, "field 'btnBuyCode' and method 'buyCode'");
    target.btnBuyCode = Utils.castView(view, R.id.btn_buy_code, "field 'btnBuyCode'", Button.class);
    buyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCode();
      }
    });
    // iv_back and tv_confirm have no field in the activity; only their listener is set, and the
    // view is held for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IPTVDetailActivity target = this.target;
    // A second unbind fails here because the first one cleared target, so repeated calls fail
    // instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.ivIptvImg = null;
    target.tvIptvTitle = null;
    target.tvDesc = null;
    target.tvDescTitle = null;
    target.tvPayStatus = null;
    target.tvTryDay = null;
    target.tvSubtitle = null;
    target.btnAddIptv = null;
    target.viewPic = null;
    target.viewPagerViewPic = null;
    target.line = null;
    target.llPicVod = null;
    target.btnBuyCode = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    addIptvView.setOnClickListener(null);
    addIptvView = null;
    buyCodeView.setOnClickListener(null);
    buyCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
