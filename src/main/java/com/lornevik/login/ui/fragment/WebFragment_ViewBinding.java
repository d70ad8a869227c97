/*
 * Connects WebFragment to its layout: at construction it looks up each annotated view by id,
 * stores it in the fragment's fields, and attaches click listeners that call webBack, webForward
 * and onRefreshHtml. unbind reverses this by clearing the fields and listeners, and it can only
 * run once per binding.
 */
package com.lornevik.login.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class WebFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still active.
   */
  public WebFragment target;

  /**
   * The clicked views are kept here as well as in the fragment, so unbind can remove their
   * listeners after the fragment's fields have been cleared.
   */
  public View ivWebBackView;

  public View ivWebForwardView;

  public View ivRefreshHtmlView;

  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has another type.
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.tvLinkUrl = Utils.findRequiredViewAsType(source, R.id.tv_link_url, "field 'tvLinkUrl'", TextView.class);
    // A single lookup serves both the field and the click handler, so the error text names both of
    // them.
    view = Utils.findRequiredView(source, R.id.iv_web_back, "field 'ivWebBack' and method 'webBack'");
    target.ivWebBack = Utils.castView(view, R.id.iv_web_back, "field 'ivWebBack'", ImageView.class);
    ivWebBackView = view;
    // ButterKnife's debouncing listener ignores further clicks that come in right after one is
    // handled, so rapid taps do not go back several pages at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_forward, "field 'ivWebForward' and method 'webForward'");
    target.ivWebForward = Utils.castView(view, R.id.iv_web_forward, "field 'ivWebForward'", ImageView.class);
    ivWebForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh_html, "field 'ivRefreshHtml' and method 'onRefreshHtml'");
    target.ivRefreshHtml = Utils.castView(view, R.id.iv_refresh_html, "field 'ivRefreshHtml'", ImageView.class);
    ivRefreshHtmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshHtml();
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mLayout'", FrameLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.web = null;
    target.tvLinkUrl = null;
    target.ivWebBack = null;
    target.ivWebForward = null;
    target.ivRefreshHtml = null;
    target.mLayout = null;
    target.rlTop = null;

    ivWebBackView.setOnClickListener(null);
    ivWebBackView = null;
    ivWebForwardView.setOnClickListener(null);
    ivWebForwardView = null;
    ivRefreshHtmlView.setOnClickListener(null);
    ivRefreshHtmlView = null;
  }
}
