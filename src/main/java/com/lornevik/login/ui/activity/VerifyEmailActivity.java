/*
 * Verifies an email address with a code, in a flow chosen by the TYPE_ID_KEY extra: typeId 0 calls
 * verifyRegister, 2 calls verifyForget and 3 calls bindEmail. onCreate reads all extras, requests
 * the first code, then fills the views; the user types the code and verify dispatches to the
 * matching presenter call. The presenter answers through the show* callbacks, which dismiss the
 * loading dialog and then either show the error under the input or move on to InputPwdActivity,
 * ResetPwdActivity or HomeActivity.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.info.BindEmailInfo;

import app.account.DataStore;
import app.ui.dialog.LoadingDialog;
import app.util.Logger;
import app.util.ToastUtils;
import app.login.email.EmailContract;
import app.login.email.EmailPresenter;

public class VerifyEmailActivity extends BaseMVPActivity<EmailPresenter, EmailContract.View2> implements EmailContract.View2 {

    /**
     * Keys are matched exactly, so senders should use these constants rather than retyping the
     * strings.
     */
    public static final String CUSTOMER_ID_KEY = "KEY_CUSTOMER_ID";
    public static final String TYPE_KEY = "kEY_TYPE";
    public static final String TYPE_ID_KEY = "KEY_TYPE_ID";
    public static final String OPEN_ID_KEY = "KEY_OPEN_ID";
    public static final String EMAIL_KEY = "KEY_EMAIL";
    public static final String SOURCE_MEMBER_VERIFY_KEY = "KEY_SOURCE_MEMBER_VERIFY";

    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R2.id.tv_send_email_tip)
    public TextView tvSendEmailTip;
    @BindView(R2.id.tv_send_email_again)
    public TextView tvSendEmailAgain;
    @BindView(R2.id.tv_error_tip)
    public TextView tvErrorTip;
    @BindView(R2.id.et_input_code)
    public EditText etInputCode;
    public LoadingDialog loadingDialog;
    /**
     * Selects the flow; it defaults to 0, the verifyRegister path, when the extra is absent.
     */
    public int typeId;
    public String customerId;
    public String email;
    public String openId;
    public String type;
    public String sourceMember;


    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public EmailPresenter createPresenter() {
        return new EmailPresenter();
    }

    private void readExtrasAndSendCode() {
        Intent intent = getIntent();
        // The dialog is created here, before any request; showLoading and dismissLoading also
        // tolerate a null dialog.
        loadingDialog = new LoadingDialog(this);
        email = intent.getStringExtra(EMAIL_KEY);
        customerId = intent.getStringExtra(CUSTOMER_ID_KEY);
        typeId = intent.getIntExtra(TYPE_ID_KEY, 0);
        openId = intent.getStringExtra(OPEN_ID_KEY);
        type = intent.getStringExtra(TYPE_KEY);
        sourceMember = intent.getStringExtra(SOURCE_MEMBER_VERIFY_KEY);
        Logger.log("email:" + email + ",customerId:" + customerId + ",typeId:" + typeId + ",openId:" + openId + ",type:" + type + ",sourceMember:" + sourceMember);
        // The first code is requested as soon as the extras are read, without showing the loading
        // dialog; the answer arrives in showSendEmailSuccess or showSendEmailError.
        sendVerifyCode();

    }

    private void initView() {
        tvPageTitle.setText(R.string.login_verify_email_title);
        // The email is substituted into the login_verify_tip format string.
        tvSendEmailTip.setText(getResources().getString(R.string.login_verify_tip, email));
        tvSendEmailAgain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void sendVerifyCode() {
        tvErrorTip.setVisibility(View.INVISIBLE);
        // typeId 3 uses a separate send call that takes only the email; every other id passes
        // typeId along.
        if (typeId == 3)
            presenter.sendThirdPartyEmail(email);
        else presenter.sendVerifyCode(email, typeId);
    }

    @Override
    public void showSendEmailError(String msg) {
        dismissLoading();
        showErrorTip(msg);

    }


    @Override
    public void showVerifyError(String msg) {
        dismissLoading();
        showErrorTip(msg);
    }

    private void showLoading() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    private void showErrorTip(String msg) {
        tvErrorTip.setVisibility(View.VISIBLE);
        tvErrorTip.setText(msg);
    }

    @Override
    public void showBindEmailError(String msg) {
        dismissLoading();
        showErrorTip(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_verify_email;
    }


    @Override
    public void showSendEmailSuccess(String result) {
        dismissLoading();
        ToastUtils.showShortToast(result);
    }

    @Override
    public void showVerifySuccess(BaseResponse response) {
        dismissLoading();
        // Any typeId other than 2 shows the server message and continues only when status is 0;
        // typeId 2 opens ResetPwdActivity without checking status and without finishing, so Back
        // returns here.
        if (typeId != 2) {
            ToastUtils.showShortToast(response.message);
            // A nonzero status leaves the user on this screen with only the toast.
            if (response.status == 0) {
                Intent intent = new Intent(this, InputPwdActivity.class);
                intent.putExtra("KEY_EMAIL", email);
                // KEY_ACTION is ACTION_REGISTER for this path and ACTION_THIRD_LOGIN for the bind-email path.
                intent.putExtra("KEY_ACTION", InputPwdActivity.ACTION_REGISTER);
                intent.putExtra("KEY_SOURCE_MEMBER_INPUT", sourceMember);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, ResetPwdActivity.class);
            intent.putExtra("KEY_RESET_EMAIL", email);
            intent.putExtra("KEY_RESET_CUSTOMER_ID", customerId);
            intent.putExtra("KEY_RESET_TYPE_ID", typeId);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtrasAndSendCode();
        initView();
    }


    /**
     * Resending hides the error tip and repeats the same send call that typeId selected at start.
     */
    @OnClick(R2.id.tv_send_email_again)
    public void sendEmailAgain() {
        sendVerifyCode();
    }


    @OnClick(R2.id.btn_next)
    public void verify() {
        String code = etInputCode.getText().toString();
        // Empty input is rejected locally with a toast; no request is sent and the error tip is
        // left as it was.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortResToast(R.string.login_code_empty);
            return;
        }
        tvErrorTip.setVisibility(View.INVISIBLE);
        Logger.log("typeId:" + typeId);
        // Only 0, 2 and 3 send a request; any other typeId does nothing after hiding the tip.
        switch (typeId) {
            case 0:
                showLoading();
                presenter.verifyRegister(email, code, typeId);
                break;
            case 2:
                showLoading();
                presenter.verifyForget(email, customerId, code, typeId);
                break;
            case 3:
                showLoading();
                presenter.bindEmail(openId, type, email, code);
                break;
        }
    }


    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }


    @Override
    public void showBindEmailSuccess(BindEmailInfo bindEmailInfo, String actType, String open_id) {
        dismissLoading();
        // true when the account has no password yet
        boolean needsPassword = bindEmailInfo.is_set_password != 1;
        if (needsPassword) {
            Intent intent = new Intent(this, InputPwdActivity.class);
            intent.putExtra("KEY_EMAIL", email);
            intent.putExtra("KEY_OPEN_ID", open_id);
            intent.putExtra("KEY_TYPE", actType);
            intent.putExtra("KEY_ACTION", InputPwdActivity.ACTION_THIRD_LOGIN);
            startActivity(intent);
            finish();
        } else {
            // The account already has a password: saves the user locally and opens HomeActivity,
            // leaving this activity in the back stack.
            DataStore.getInstance().saveUser(1, 2, true, bindEmailInfo.customer_id, email);
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
    }

}
