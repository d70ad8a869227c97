/*
 * Binds LGPIntroduceActivity's title and WebView fields to views found by id under a root view,
 * and sends back-view taps to back(). unbind clears them and may be called once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class LGPIntroduceActivity_ViewBinding implements Unbinder {
  public LGPIntroduceActivity target;

  public View backView;

  @UiThread
  public LGPIntroduceActivity_ViewBinding(LGPIntroduceActivity target) {
    // The decor view as root makes every view of the content layout reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LGPIntroduceActivity_ViewBinding(final LGPIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    // Throws if the layout has no view with this id or if the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // The debounced listener passes each accepted tap to the activity's back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LGPIntroduceActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.webView = null;

    // Detaches the listener so the view no longer refers to this binding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
