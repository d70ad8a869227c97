/*
 * Collects an email for a third-party account and forwards it to VerifyEmailActivity together with
 * the open id and type from the intent. onCreate reads the extras, labels the page, wires the
 * focus highlight and builds the tappable agreement text. verifyEmail checks the address and the
 * agreement box before forwarding.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornevik.bll.ui.base.BllBaseActivity;
import com.lornevik.login.R;

import app.clipboard.AccountValidator;
import app.util.ToastUtils;

/**
 * A third-party login without a bound email comes here (from LoginActivity with KEY_OPEN_ID and
 * KEY_TYPE). The email typed is checked, then VerifyEmailActivity sends the code (type 3) and binds
 * it to the third-party account.
 */
public class BindEmailActivity extends BllBaseActivity implements View.OnFocusChangeListener {

  public static final String KEY_OPEN_ID_NAME = "KEY_OPEN_ID";
  public static final String KEY_TYPE_NAME = "KEY_TYPE";

  // Bound by BindEmailActivity_ViewBinding.
  public TextView tvErrorTip;
  public CheckBox checkBox;
  public TextView tvRegisterProtocol;
  public EditText etInputAccount;
  public TextView tvPageTitle;
  public TextView tvInputAccountTitle;
  public TextView tvBindEmailHint;

  /**
   * Both are copied from the intent in onCreate and handed unchanged to VerifyEmailActivity; each
   * is null if the sender left it out.
   */
  public String openId;
  public String type;

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_bind_email;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    openId = getIntent().getStringExtra(KEY_OPEN_ID_NAME);
    type = getIntent().getStringExtra(KEY_TYPE_NAME);
    tvPageTitle.setText(R.string.login_bind_email_title);
    etInputAccount.setOnFocusChangeListener(this);
    initProtocolText();
  }

  /**
   * Same agreement link as on RegisterActivity: the protocol name at the end of the text opens it.
   */
  private void initProtocolText() {
    String protocolName = getString(R.string.login_protocol_title);
    SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.login_register_protocol));
    // The span covers the last protocolName.length() + 2 characters. For a 40-character text and a
    // 10-character name, start is 28 and characters 28 to 39 become the link; Math.max keeps start
    // at 0 when the text is shorter than that.
    int start = Math.max(0, ssb.length() - (protocolName.length() + 2));
    ssb.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(BindEmailActivity.this, ProtocolActivity.class);
        intent.putExtra(ProtocolActivity.TITLE_EXTRA, protocolName);
        intent.putExtra(ProtocolActivity.URL_EXTRA, "http://app.example/api/customer/Phone_Page/Agreement");
        startActivity(intent);
      }
    }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive taps.
    tvRegisterProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    tvRegisterProtocol.setText(ssb);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // The account title is drawn in the highlight color only while the input has focus.
    tvInputAccountTitle.setTextColor(getResources().getColor(hasFocus
        ? R.color.login_login_high_text_color : R.color.login_login_text_color));
  }

  public void back() {
    finish();
  }

  /**
   * Reads the field fresh on each call; nothing is trimmed, so surrounding spaces reach
   * AccountValidator as typed.
   */
  public void verifyEmail() {
    String account = etInputAccount.getText().toString();
    // Checked before the agreement box, so an invalid address shows its toast even when the box is
    // unticked.
    if (!AccountValidator.isValidAccount(account)) {
      ToastUtils.showShortResToast(R.string.login_account_illegal_tip);
      return;
    }
    if (!checkBox.isChecked()) {
      ToastUtils.showShortResToast(R.string.login_please_check_agreement);
      return;
    }
    // VerifyEmailActivity sends the third-party code itself when it opens with type 3.
    Intent intent = new Intent(this, VerifyEmailActivity.class);
    intent.putExtra(VerifyEmailActivity.EMAIL_KEY, account);
    intent.putExtra(VerifyEmailActivity.OPEN_ID_KEY, openId);
    intent.putExtra(VerifyEmailActivity.TYPE_KEY, type);
    intent.putExtra(VerifyEmailActivity.TYPE_ID_KEY, 3);
    startActivity(intent);
  }
}
