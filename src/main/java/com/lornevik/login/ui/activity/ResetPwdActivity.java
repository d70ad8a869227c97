/*
 * Screen for choosing a new password. onCreate reads the email, customer id and reset type from
 * the launching intent. sure() validates the two typed passwords and hands them, with the email
 * and customer id, to the presenter, whose answer arrives in showUserResponse or showSyneTroError.
 * On success the returned user is saved, and the is_send_email flag decides whether to go home or
 * on to email verification.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.net.response.UserResponse;
import com.lornevik.login.net.response.info.UserInfo;

import app.account.DataStore;
import app.clipboard.AccountValidator;
import app.synetro.SyneTroContract;
import app.synetro.SyneTroPresenter;
import app.util.ToastUtils;

public class ResetPwdActivity extends BaseMVPActivity<SyneTroPresenter, SyneTroContract.View2>
        implements SyneTroContract.View2 {
    public static final String RESET_EMAIL_KEY = "KEY_RESET_EMAIL";
    public static final String RESET_CUSTOMER_ID_KEY = "KEY_RESET_CUSTOMER_ID";
    public static final String RESET_TYPE_ID_KEY = "KEY_RESET_TYPE_ID";

    @BindView(R.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R.id.et_input_new_password)
    public EditText etInputNewPwd;
    @BindView(R.id.et_input_password_again)
    public EditText etInputAgainPwd;

    public String email;
    public String customerId;
    public int resetType;

    private void readExtras() {
        Intent intent = getIntent();
        email = intent.getStringExtra(RESET_EMAIL_KEY);
        customerId = intent.getStringExtra(RESET_CUSTOMER_ID_KEY);
        // The reset type falls back to 2 when the intent carries no int under that key.
        resetType = intent.getIntExtra(RESET_TYPE_ID_KEY, 2);
    }

    private void initViews() {
        tvPageTitle.setText(R.string.login_set_new_pwd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_reset_pwd;
    }

    @Override
    public void showUserResponse(UserResponse response) {
        UserInfo userInfo = response.data;
        int userType = 1;
        if (userInfo.is_send_email == 1) {
            userType = 2;
        }
        DataStore.getInstance().saveUser(1, userType, false, userInfo.customer_id, userInfo.email);
        if (userInfo.is_send_email == 1) {
            ToastUtils.showShortToast(response.message);
            // This screen is finished before the home screen starts, so back does not return to
            // it; the 0 branch leaves it on the stack.
            finish();
            BaseActivity.launch(this, HomeActivity.class);
        } else if (userInfo.is_send_email == 0) {
            Intent intent = new Intent(this, VerifyEmailActivity.class);
            intent.putExtra("KEY_EMAIL", userInfo.email);
            intent.putExtra("KEY_CUSTOMER_ID", userInfo.customer_id);
            intent.putExtra("KEY_TYPE_ID", 1);
            startActivity(intent);
        }
    }

    @Override
    public void showSyneTroError(String message) {
        ToastUtils.showShortToast(message);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_sure)
    public void sure() {
        String newPwd = etInputNewPwd.getText().toString();
        String againPwd = etInputAgainPwd.getText().toString();
        // Checks run in the order empty, then validity of the new password, then match, and the
        // first failure shows its toast and stops. For example, if the new password fails
        // isValidPassword, that message is shown even when the two entries also differ.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(againPwd)) {
            ToastUtils.showShortResToast(R.string.login_pwd_empty);
            return;
        }
        if (!AccountValidator.isValidPassword(newPwd)) {
            ToastUtils.showShortResToast(R.string.login_pwd_valid);
            return;
        }
        if (!newPwd.equals(againPwd)) {
            ToastUtils.showShortResToast(R.string.login_pwd_confirm);
            return;
        }
        presenter.resetPassword(email, customerId, newPwd, againPwd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        initViews();
    }

    @Override
    public SyneTroPresenter createPresenter() {
        return new SyneTroPresenter();
    }
}
