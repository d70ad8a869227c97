/*
 * First step of registration. The user types an account and must tick the agreement box; register
 * checks both before it shows a loading dialog and calls the presenter's registerStepOne. The
 * presenter answers through showError, which shows a toast, or showNextStep, which opens
 * VerifyEmailActivity with the email and the source-member value read from the launching intent.
 * The agreement sentence carries a tappable span that opens ProtocolActivity on the agreement
 * page.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;

import app.ui.dialog.LoadingDialog;
import app.util.ToastUtils;
import app.login.register.RegisterContract;
import app.login.register.RegisterPresenterImpl;
import app.clipboard.AccountValidator;

public class RegisterActivity extends BaseMVPActivity<RegisterPresenterImpl, RegisterContract.RegisterView>
    implements View.OnFocusChangeListener, RegisterContract.RegisterView {

  @BindView(R2.id.tv_input_account_title)
  public TextView tvInputAccountTitle;
  @BindView(R2.id.et_input_account)
  public EditText etInputAccount;
  @BindView(R2.id.tv_page_title)
  public TextView tvPageTitle;
  @BindView(R2.id.tv_register_protocol)
  public TextView tvRegisterProtocol;
  @BindView(R2.id.cb_register)
  public CheckBox checkBox;
  @BindView(R2.id.tv_error_tip)
  public TextView tvErrorTip;
  public LoadingDialog loadingDialog;
  /**
   * Copied from the launching intent's EXTRA_SOURCE_MEMBER and passed on unchanged to the
   * verification screen; stays null when the extra is absent.
   */
  public String sourceMember;
  public static final String EXTRA_SOURCE_MEMBER = "REG_SOURCE_MEMBER";

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_register;
  }

  /**
   * hide loading
   */
  private void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  private void initView() {
    // The dialog is created here, in onCreate, before any click can reach showLoading.
    loadingDialog = new LoadingDialog(this);
    etInputAccount.setOnFocusChangeListener(this);
    tvPageTitle.setText(R.string.login_register_str);
    initProtocolText();
  }

  /**
   * Reads the source-member extra. onCreate runs it before initView.
   */
  private void readSourceMember() {
    Intent intent = getIntent();
    if (intent != null) {
      sourceMember = intent.getStringExtra(EXTRA_SOURCE_MEMBER);
    }
  }

  /**
   * The click and colour spans cover the last protocolName.length() + 2 characters of the
   * agreement sentence. With a 10-character protocol name and a 40-character sentence they cover
   * indices 28 to 40. The sentence must be at least that long, and only that tail is tappable.
   */
  private void initProtocolText() {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    String protocolName = getResources().getString(R.string.login_protocol_title);
    ssb.append(getResources().getString(R.string.login_register_protocol));
    ssb.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(RegisterActivity.this, ProtocolActivity.class);
        intent.putExtra(ProtocolActivity.TITLE_EXTRA, getString(R.string.login_protocol_title));
        String memberAgreement = "http://app.example/api/customer/Phone_Page/Agreement";
        intent.putExtra(ProtocolActivity.URL_EXTRA, memberAgreement);
        startActivity(intent);
      }
    }, ssb.length() - (protocolName.length() + 2), ssb.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ssb.setSpan(
        new ForegroundColorSpan(getResources().getColor(R.color.login_login_high_text_color)) {
          @Override
          public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
          }
        }, ssb.length() - (protocolName.length() + 2), ssb.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // LinkMovementMethod lets taps reach the ClickableSpan, and the transparent highlight colour
    // hides the tap highlight.
    tvRegisterProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    tvRegisterProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
    tvRegisterProtocol.setText(ssb);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readSourceMember();
    initView();
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }

  private void showLoading() {
    if (loadingDialog != null) {
      loadingDialog.show();
    }
  }

  @Override
  public void showError(String msg) {
    dismissLoading();
    ToastUtils.showShortToast(msg);
  }

  @Override
  public void showNextStep(String email) {
    dismissLoading();
    //go to verify email page
    Intent intent = new Intent(this, VerifyEmailActivity.class);
    // These extras use literal keys and a type id of 0; the names must match what the verification
    // screen reads.
    intent.putExtra("KEY_EMAIL", email);
    intent.putExtra("KEY_SOURCE_MEMBER_VERIFY", sourceMember);
    intent.putExtra("KEY_TYPE_ID", 0);
    startActivity(intent);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // The title colour is reset first and raised to the highlight colour only when the account
    // field gains focus, so losing focus restores the normal colour.
    tvInputAccountTitle.setTextColor(getResources().getColor(R.color.login_login_text_color));
    if (hasFocus && v.getId() == R.id.et_input_account) {
      tvInputAccountTitle.setTextColor(getResources().getColor(R.color.login_login_high_text_color));
    }
  }

  @OnClick(R2.id.tv_register)
  public void register() {
    // The account format is checked before the agreement box, so an invalid account is reported
    // even when the box is unticked.
    String account = etInputAccount.getText().toString();
    if (!AccountValidator.isValidAccount(account)) {
      ToastUtils.showShortResToast(R.string.login_account_illegal_tip);
      return;
    }
    if (!checkBox.isChecked()) {
      ToastUtils.showShortResToast(R.string.login_please_check_agreement);
      return;
    }
    // Does nothing if the dialog is null. showError and showNextStep dismiss it.
    showLoading();
    presenter.registerStepOne(account);
  }

  @Override
  public RegisterPresenterImpl createPresenter() {
    return new RegisterPresenterImpl();
  }
}
