/*
 * Runs the first step of password recovery. The user types an account; verifyEmail checks it with
 * AccountValidator, shows a loading dialog, and passes it to ForgetPresenter. The presenter
 * answers through showUserInfo, which closes the dialog and opens VerifyEmailActivity with the
 * returned email and customer id, or through showForgetError, which closes the dialog and shows a
 * toast. The title comes from the intent, and a focus listener recolours the account label.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.UserInfo;

import app.ui.dialog.LoadingDialog;
import app.util.ToastUtils;
import app.forget.ForgetContract;
import app.forget.ForgetPresenter;
import app.clipboard.AccountValidator;

public class ForgetActivity extends BaseMVPActivity<ForgetPresenter, ForgetContract.View2>
    implements View.OnFocusChangeListener, ForgetContract.View2 {
  /**
   * The caller supplies the page title under this key; without it the title view is set to null
   * text.
   */
  public static final String PAGE_TITLE_EXTRA = "PAGE_TITLE";

  @BindView(R2.id.tv_page_title)
  public TextView tvPageTitle;
  @BindView(R2.id.tv_input_account_title)
  public TextView tvInputAccountTitle;
  @BindView(R2.id.et_input_account)
  public EditText etInputAccount;
  @BindView(R2.id.tv_error_tip)
  public TextView tvErrorTip;

  public String pageTitle;
  /**
   * Created in initViews. The null checks in showLoading and dismissLoading cover any call made
   * before that.
   */
  public LoadingDialog loadingDialog;

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_forget_password;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title must be read before initViews copies it into the title view.
    readPageTitle();
    initViews();
  }

  private void readPageTitle() {
    pageTitle = getIntent().getStringExtra(PAGE_TITLE_EXTRA);
  }

  private void initViews() {
    loadingDialog = new LoadingDialog(this);
    tvPageTitle.setText(pageTitle);
    etInputAccount.setOnFocusChangeListener(this);
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }

  @OnClick(R2.id.btn_verify_email)
  public void verifyEmail() {
    String account = etInputAccount.getText().toString();
    // An invalid account stops here before the dialog is shown, so no loading dialog is left open.
    if (!AccountValidator.isValidAccount(account)) {
      ToastUtils.showShortResToast(R.string.login_account_illegal_tip);
      return;
    }
    showLoading();
    // The dialog stays up until one of the two presenter callbacks dismisses it.
    presenter.forgetPassword(account);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // The label is reset to the normal colour first, and then highlighted only while the account
    // field has focus. Losing focus therefore restores the normal colour.
    tvInputAccountTitle.setTextColor(getResources().getColor(R.color.login_login_text_color));
    if (hasFocus) {
      if (view.getId() == R.id.et_input_account) {
        tvInputAccountTitle.setTextColor(getResources().getColor(R.color.login_login_high_text_color));
      }
    }
  }

  @Override
  public void showForgetError(String error) {
    dismissLoading();
    ToastUtils.showShortToast(error);
  }

  @Override
  public void showUserInfo(UserInfo info) {
    // This activity is not finished after launching the next screen, so back navigation returns
    // here with the dialog already closed.
    dismissLoading();
    Intent intent = new Intent(this, VerifyEmailActivity.class);
    intent.putExtra("KEY_EMAIL", info.email);
    intent.putExtra("KEY_CUSTOMER_ID", info.customer_id);
    intent.putExtra("KEY_TYPE_ID", 2);
    startActivity(intent);
  }

  private void showLoading() {
    if (loadingDialog != null) {
      loadingDialog.show();
    }
  }

  private void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public ForgetPresenter createPresenter() {
    return new ForgetPresenter();
  }
}
