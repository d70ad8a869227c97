/*
 * Lets the user change the password through an MVP presenter. save() reads the three fields and
 * checks them locally in a fixed order, and only then calls presenter.changePwd. The presenter
 * answers through showChangePwd on success or showError with a message. Each clear icon empties
 * only its own field.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.ChangePwdResponse;

import app.util.ToastUtils;
import app.password.change.ChangePwdContract;
import app.password.change.ChangePwdPresenter;
import app.clipboard.AccountValidator;

public class ChangePwdActivity extends BaseMVPActivity<ChangePwdPresenter, ChangePwdContract.ChangePwdView>
    implements ChangePwdContract.ChangePwdView {

  @BindView(R2.id.tv_page_title) public TextView tvPageTitle;

  @BindView(R2.id.et_input_old_password) public EditText etOldPwd;
  @BindView(R2.id.et_input_new_password) public EditText etNewPwd;
  @BindView(R2.id.et_input_password_again) public EditText etAgainPwd;

  private void initView() {
    tvPageTitle.setText(R.string.login_change_pwd_title);
  }

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_change_pwd;
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }

  @OnClick(R2.id.iv_clear_old_pwd)
  public void clearOldPwd() {
    etOldPwd.setText("");
  }

  @OnClick(R2.id.iv_clear_new_pwd)
  public void clearNewPwd() {
    etNewPwd.setText("");
  }

  @OnClick(R2.id.iv_clear_again_pwd)
  public void clearAgainPwd() {
    etAgainPwd.setText("");
  }

  @OnClick(R2.id.tv_save)
  public void save() {
    String oldPwd = etOldPwd.getText().toString();
    String newPwd = etNewPwd.getText().toString();
    String againPwd = etAgainPwd.getText().toString();
    // Checks stop at the first failure, each with its own toast, in this order: empty old, empty
    // new, invalid old, invalid new, then mismatch. Example: a filled old field with an empty new
    // field shows the new-password toast before any format check runs.
    if (TextUtils.isEmpty(oldPwd)) {
      ToastUtils.showShortResToast(R.string.login_old_pwd_toast);
      return;
    }
    if (TextUtils.isEmpty(newPwd)) {
      ToastUtils.showShortResToast(R.string.login_new_pwd_toast);
      return;
    }
    if (!AccountValidator.isValidPassword(oldPwd)) {
      ToastUtils.showShortResToast(R.string.login_old_pwd_valid_toast);
      return;
    }
    if (!AccountValidator.isValidPassword(newPwd)) {
      ToastUtils.showShortResToast(R.string.login_new_pwd_valid_toast);
      return;
    }
    // Only the new password is compared with the repeat. An empty repeat fails here because newPwd
    // is already known to be non-empty.
    if (!newPwd.equals(againPwd)) {
      ToastUtils.showShortResToast(R.string.login_pwd_confirm);
      return;
    }
    presenter.changePwd(oldPwd, newPwd);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  @Override
  public void showError(String msg) {
    // Server or presenter errors are shown as given, and the fields are left as typed so the user
    // can retry.
    ToastUtils.showShortToast(msg);
  }

  @Override
  public void showChangePwd(ChangePwdResponse response) {
    // On success the screen closes and the response message is shown as a toast.
    finish();
    ToastUtils.showShortToast(response.message);
  }

  @Override
  public ChangePwdPresenter createPresenter() {
    return new ChangePwdPresenter();
  }
}
