/*
 * Binds a VerifyEmailActivity's views and click handlers. The constructor looks up each view under
 * the source root, stores five of them into the activity's fields and attaches debouncing click
 * listeners that call sendEmailAgain, back and verify. The three clickable views are also kept
 * here, so that unbind can detach their listeners after clearing the activity's fields. unbind can
 * succeed only once per binding.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class VerifyEmailActivity_ViewBinding implements Unbinder {
  public VerifyEmailActivity target;

  public View viewSendEmailAgain;

  public View viewBack;

  public View viewVerify;

  @UiThread
  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyEmailActivity_ViewBinding(final VerifyEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    target.tvSendEmailTip = Utils.findRequiredViewAsType(source, R.id.tv_send_email_tip, "field 'tvSendEmailTip'", TextView.class);
    // The send-again view is looked up once and serves as both a field and a click target. The
    // description names both uses, so a missing view reports either one.
    view = Utils.findRequiredView(source, R.id.tv_send_email_again, "field 'tvSendEmailAgain' and method 'sendEmailAgain'");
    target.tvSendEmailAgain = Utils.castView(view, R.id.tv_send_email_again, "field 'tvSendEmailAgain'", TextView.class);
    viewSendEmailAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmailAgain();
      }
    });
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    viewVerify = Utils.findRequiredView(source, R.id.btn_verify, "method 'verify'");
    viewVerify.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // already-nulled views.
    this.target = null;

    target.tvPageTitle = null;
    target.etInputCode = null;
    target.tvSendEmailTip = null;
    target.tvSendEmailAgain = null;
    target.tvErrorTip = null;

    // Removing the listeners drops the views' click callbacks into the activity.
    viewSendEmailAgain.setOnClickListener(null);
    viewSendEmailAgain = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVerify.setOnClickListener(null);
    viewVerify = null;
  }
}
