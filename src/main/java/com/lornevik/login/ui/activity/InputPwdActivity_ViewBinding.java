/*
 * Binds the password screen's title, the two password fields and their two titles onto the
 * activity, and routes clicks on btn_sure and iv_back to sure and back. Constructor lookups throw
 * when an id is missing or has the wrong type; the one-argument form searches the window's decor
 * view. unbind nulls the five fields, detaches both listeners and throws on a second call.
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

public class InputPwdActivity_ViewBinding implements Unbinder {
  public InputPwdActivity target;

  public View sureView;

  public View backView;

  @UiThread
  public InputPwdActivity_ViewBinding(InputPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPwdActivity_ViewBinding(final InputPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.etInputNewPwd = Utils.findRequiredViewAsType(source, R.id.et_input_new_password, "field 'etInputNewPwd'", EditText.class);
    target.etInputAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_input_password_again, "field 'etInputAgainPwd'", EditText.class);
    target.tvInputNewPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_new_password_title, "field 'tvInputNewPasswordTitle'", TextView.class);
    target.tvInputPasswordAgainTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_password_again_title, "field 'tvInputPasswordAgainTitle'", TextView.class);
    // btn_sure and iv_back have no activity field; their views are held only so unbind can remove
    // the listeners.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above rejects any later unbind.
    this.target = null;

    target.tvPageTitle = null;
    target.etInputNewPwd = null;
    target.etInputAgainPwd = null;
    target.tvInputNewPasswordTitle = null;
    target.tvInputPasswordAgainTitle = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
