/*
 * Binds LoginActivity's two input fields, their titles and the third-party row to views found by
 * id, and links six clickable views to the matching activity methods through debounced listeners.
 * Each clickable view is kept in a field so unbind can detach its listener. unbind also nulls the
 * activity's fields and can run only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View loginView;

  public View registerAccountView;

  public View forgetPasswordView;

  public View loginFacebookView;

  public View loginWeChatView;

  public View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view so every view in the inflated layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
    target.tvInputAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_account_title, "field 'tvInputAccountTitle'", TextView.class);
    target.tvInputPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_password_title, "field 'tvInputPasswordTitle'", TextView.class);
    target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
    // The quoted method name appears in the error if the login button's id is absent.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginView = view;
    // Debouncing drops a quick second tap, so login is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_account, "method 'registerAccount'");
    registerAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_facebook, "method 'loginFacebook'");
    loginFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wechat, "method 'loginWeChat'");
    loginWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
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
    LoginActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPassword = null;
    target.etInputAccount = null;
    target.tvInputAccountTitle = null;
    target.tvInputPasswordTitle = null;
    target.llThirdLogin = null;

    // Each listener is removed before its view reference is dropped, so later taps no longer reach
    // the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    registerAccountView.setOnClickListener(null);
    registerAccountView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginFacebookView.setOnClickListener(null);
    loginFacebookView = null;
    loginWeChatView.setOnClickListener(null);
    loginWeChatView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
