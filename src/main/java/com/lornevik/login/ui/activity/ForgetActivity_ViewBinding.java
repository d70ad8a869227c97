/*
 * Attaches a ForgetActivity to its layout. It stores the title, label, account input and error-tip
 * views in the activity's fields. It routes debounced taps on the back and verify views to back
 * and verifyEmail. unbind nulls those fields, removes both listeners, and throws if the binding
 * was already released.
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

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null value is what blocks a second unbind.
   */
  public ForgetActivity target;

  public View viewBack;

  public View viewVerifyEmail;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the decor view as the root, so lookups only succeed once the activity's layout has been
    // inflated into its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or the view type
    // does not match.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.tvInputAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_account_title, "field 'tvInputAccountTitle'", TextView.class);
    target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_email, "method 'verifyEmail'");
    viewVerifyEmail = view;
    // Debounced so that a quick double tap on verify does not call verifyEmail twice and start two
    // presenter requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Throws on a repeated call instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvInputAccountTitle = null;
    target.etInputAccount = null;
    target.tvErrorTip = null;

    // Both listeners capture the activity, so they are removed before the view references are
    // dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVerifyEmail.setOnClickListener(null);
    viewVerifyEmail = null;
  }
}
