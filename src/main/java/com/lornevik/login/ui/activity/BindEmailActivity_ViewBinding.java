/*
 * Connects the views of BindEmailActivity's layout to its fields and routes clicks on the back
 * icon and the verify button to back() and verifyEmail(). The constructor looks each view up by id
 * under a root view. It keeps the two clickable views so that unbind() can later detach their
 * listeners and clear every reference it set, which unbind() allows only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class BindEmailActivity_ViewBinding implements Unbinder {
  public BindEmailActivity target;

  public View viewBack;

  public View viewVerifyEmail;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // With no explicit root, lookups start from the activity window's decor view, so the
    // activity's content must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, and the quoted
    // description names the field in that error.
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvRegisterProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_protocol, "field 'tvRegisterProtocol'", TextView.class);
    target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.tvInputAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_account_title, "field 'tvInputAccountTitle'", TextView.class);
    target.tvBindEmailHint = Utils.findRequiredViewAsType(source, R.id.tv_bind_email_hint, "field 'tvBindEmailHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so two quick taps call back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_email, "method 'verifyEmail'");
    viewVerifyEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindEmailActivity target = this.target;
    // Nulling target first means a second unbind() fails on this check rather than on the already
    // cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorTip = null;
    target.checkBox = null;
    target.tvRegisterProtocol = null;
    target.etInputAccount = null;
    target.tvPageTitle = null;
    target.tvInputAccountTitle = null;
    target.tvBindEmailHint = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVerifyEmail.setOnClickListener(null);
    viewVerifyEmail = null;
  }
}
