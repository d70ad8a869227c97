/*
 * Binds VirtualComboDetailActivity's eight views into its fields, including the banner, the web
 * view and the banner container. It also wires debouncing click listeners that call exchange and
 * back. Lookup fails with an exception if a required view is missing or of the wrong type. unbind
 * nulls the activity's fields and removes both listeners, keeping this class's view references
 * only until then, and it can succeed only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;
import com.youth.banner.Banner;

public class VirtualComboDetailActivity_ViewBinding implements Unbinder {
  public VirtualComboDetailActivity target;

  public View viewExchange;

  public View viewBack;

  @UiThread
  public VirtualComboDetailActivity_ViewBinding(VirtualComboDetailActivity target) {
    // Looks views up under the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualComboDetailActivity_ViewBinding(final VirtualComboDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", Banner.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.tvLongCoin = Utils.findRequiredViewAsType(source, R.id.tv_long_coin, "field 'tvLongCoin'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webView_content, "field 'webViewContent'", WebView.class);
    // The exchange view is fetched once, cast to TextView for the field and reused as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'exchange'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchange();
      }
    });
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    // The back view has no field on the activity; only its listener is attached, and the view is
    // remembered here for unbind.
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualComboDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second call stops at the check above with an exception.
    this.target = null;

    target.bannerImg = null;
    target.tvPageTitle = null;
    target.tvLongCoin = null;
    target.tvGoodName = null;
    target.tvIndicator = null;
    target.webViewContent = null;
    target.tvExchange = null;
    target.rlBanner = null;

    // Listeners are removed so the views no longer hold click callbacks into the activity.
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
