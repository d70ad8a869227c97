/*
 * Lets the user choose a password and then either registers an email account or completes a
 * third-party login, depending on the action extra. onCreate reads the extras before it wires the
 * views, so sure sees email, openId, type and sourceMember from the launching intent. sure
 * validates the two fields and calls RegisterPresenterImpl; the presenter answers through the
 * RegisterView callbacks. Their success paths save the user in DataStore and open HomeActivity,
 * and their error paths show a toast.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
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
import com.lornevik.login.net.response.info.ProfileInfo;
import com.lornevik.login.net.response.info.RegisterData;

import app.account.DataStore;
import app.util2.SpUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.register.RegisterContract;
import app.register.RegisterPresenterImpl;
import app.clipboard.AccountValidator;

public class InputPwdActivity extends
        BaseMVPActivity<RegisterPresenterImpl, RegisterContract.RegisterView>
        implements RegisterContract.RegisterView, View.OnFocusChangeListener {

    public static final int ACTION_REGISTER = 1;
    public static final int ACTION_THIRD_LOGIN = 2;

    /**
     * Copied from the launching intent in readIntentExtras; openId and type are sent only on the
     * third-login path.
     */
    public String email;
    public String openId;
    public String type;
    public int action;
    public String sourceMember;

    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R2.id.et_input_new_password)
    public EditText etInputNewPwd;
    @BindView(R2.id.et_input_password_again)
    public EditText etInputAgainPwd;
    @BindView(R2.id.tv_input_new_password_title)
    public TextView tvInputNewPasswordTitle;
    @BindView(R2.id.tv_input_password_again_title)
    public TextView tvInputPasswordAgainTitle;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_input_pwd;
    }

    @Override
    public RegisterPresenterImpl createPresenter() {
        return new RegisterPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setupViews();
    }

    private void setupViews() {
        tvPageTitle.setText(R.string.login_set_new_pwd);
        etInputNewPwd.setOnFocusChangeListener(this);
        etInputAgainPwd.setOnFocusChangeListener(this);
    }



    public static final String EXTRA_EMAIL = "KEY_EMAIL";
    public static final String EXTRA_OPEN_ID = "KEY_OPEN_ID";
    public static final String EXTRA_TYPE = "KEY_TYPE";
    public static final String EXTRA_ACTION = "KEY_ACTION";
    public static final String EXTRA_SOURCE_MEMBER_INPUT="KEY_SOURCE_MEMBER_INPUT";
    private void readIntentExtras() {
        Intent intent = getIntent();
        email = intent.getStringExtra(EXTRA_EMAIL);
        openId = intent.getStringExtra(EXTRA_OPEN_ID);
        type = intent.getStringExtra(EXTRA_TYPE);
        // A missing action extra means ACTION_REGISTER. Any other value, not just
        // ACTION_THIRD_LOGIN, takes the third-login path in sure.
        action = intent.getIntExtra(EXTRA_ACTION, ACTION_REGISTER);
        sourceMember=intent.getStringExtra(EXTRA_SOURCE_MEMBER_INPUT);
        Logger.log("email:"+email+",sourceMember:"+sourceMember);
    }


    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R2.id.btn_sure)
    public void sure() {
        // The checks run in a fixed order and only the first failure is shown: either field empty,
        // then the first field's format, then equality. Example: new 'x' and again '' gives only
        // the empty-password toast, and the format is checked on the first field alone because a
        // mismatch is caught afterwards.
        String newPwd = etInputNewPwd.getText().toString();
        String againPwd = etInputAgainPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(againPwd)) {
            ToastUtils.showShortResToast(R.string.login_pwd_empty);
        } else if (!AccountValidator.isValidPassword(newPwd)) {
            ToastUtils.showShortResToast(R.string.login_pwd_valid);
        } else if (!newPwd.equals(againPwd)) {
            ToastUtils.showShortResToast(R.string.login_pwd_confirm);
        } else {
            if(action == ACTION_REGISTER){
                presenter.registerStepOne(email,newPwd,sourceMember);
            }else {
                presenter.thirdLogin(email,newPwd,sourceMember,openId,type);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both titles are reset to the normal colour first, so only the focused field's title is
        // highlighted; when focus leaves both fields, both stay normal.
        tvInputNewPasswordTitle.setTextColor(
                getResources().getColor(R.color.login_login_text_color));
        tvInputPasswordAgainTitle.setTextColor(
                getResources().getColor(R.color.login_login_text_color));
        if (hasFocus) {
            if (v.getId() == R.id.et_input_new_password) {
                tvInputNewPasswordTitle.setTextColor(
                        getResources().getColor(R.color.login_login_high_text_color));
            } else if (v.getId() == R.id.et_input_password_again) {
                tvInputPasswordAgainTitle.setTextColor(
                        getResources().getColor(R.color.login_login_high_text_color));
            }
        }
    }

    @Override
    public void showStepOne(RegisterData data) {
        // Saves the user the same way showThirdLogin does except for the boolean argument;
        // HomeActivity is started without finishing this screen.
        DataStore.getInstance().saveUser(1,2, false,data.customer_id, email);
        startActivity(new Intent(this,HomeActivity.class));
    }

    @Override
    public void onStepOneError(String error) {
        // The presenter's error text is shown unchanged.
        ToastUtils.showShortToast(error);
    }

    @Override
    public void showThirdLogin(RegisterData bean) {
        DataStore.getInstance().saveUser(1, 2,true,bean.customer_id, email);
        ProfileInfo info = new ProfileInfo();
        // Name and image are read from the default SpUtils store under THIRD_USER_NAME and
        // THIRD_USER_ICON and sent with updateProfile; HomeActivity is started right after that
        // call, without waiting for any reply to it.
        info.name=SpUtils.getDefaultInstance().getString("THIRD_USER_NAME");
        info.image=SpUtils.getDefaultInstance().getString("THIRD_USER_ICON");
        presenter.updateProfile(info);
        startActivity(new Intent(this,HomeActivity.class));
    }

    @Override
    public void onThirdLoginError(String error) {
        ToastUtils.showShortToast(error);
    }
}
