/*
 * Binds the result screen's title, its two content groups and their text views into
 * CodeResultShowActivity. Copy, open-link, both cancel buttons and back are wired to their
 * handlers. Each clickable view is kept in a field so that unbind() can remove its listener and
 * drop it. unbind() also nulls every field it set on the activity and may run only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class CodeResultShowActivity_ViewBinding implements Unbinder {
  public CodeResultShowActivity target;

  public View viewCopy;

  public View viewOpenLink;

  public View viewCancelText;

  public View viewCancelLink;

  public View viewBack;

  @UiThread
  public CodeResultShowActivity_ViewBinding(CodeResultShowActivity target) {
    // With no explicit root, lookups search the window's decor view, which needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeResultShowActivity_ViewBinding(final CodeResultShowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", ViewGroup.class);
    target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", ViewGroup.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvLinkContent = Utils.findRequiredViewAsType(source, R.id.tv_link_content, "field 'tvLinkContent'", TextView.class);
    // Buttons in both groups are wired here even though only one group is visible at a time, so
    // the layout must contain all of them.
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onCopy'");
    viewCopy = view;
    // The debouncing listener drops clicks until the main thread has handled the current one, so
    // two quick taps copy and toast once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_link, "method 'openLink'");
    viewOpenLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_text, "method 'cancelText'");
    viewCancelText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_link, "method 'cancelLink'");
    viewCancelLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelLink();
      }
    });
    // The back icon is found as a plain View, because no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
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
    CodeResultShowActivity target = this.target;
    // Clearing target first makes a second unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.llText = null;
    target.llLink = null;
    target.tvText = null;
    target.tvLinkContent = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewOpenLink.setOnClickListener(null);
    viewOpenLink = null;
    viewCancelText.setOnClickListener(null);
    viewCancelText = null;
    viewCancelLink.setOnClickListener(null);
    viewCancelLink = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
