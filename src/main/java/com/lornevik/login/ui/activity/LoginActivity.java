/*
 * Handles sign-in with an account and password, and with the Facebook or WeChat platforms through
 * ShareSDK. For a password login, fields are checked locally before begin_login, and the presenter
 * replies through showUserInfo or show_login_error. For a platform login, a loading dialog is
 * shown, the SDK authorizes, and the user id and a type string go to third_login. The presenter
 * then calls showThirdLoginInfo, and that triggers query_account_info, whose reply reaches
 * showAccountInfo. That method either opens the email-binding screen or stores the user and
 * closes. SDK callbacks reach the UI through the shared handler.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.AccountInfo;
import com.lornevik.login.net.response.info.ThirdLoginInfo;
import com.lornevik.login.net.response.info.UserInfo;

import app.account.DataStore;
import app.util2.SpUtils;
import app.ui.dialog.LoadingDialog;
import app.event2.EventManager;
import app.util.Logger;
import app.util.PackageUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.login2.LoginContract;
import app.login2.LoginPresenterImpl;
import app.clipboard.AccountValidator;

import java.util.HashMap;

@Route(path = "/login/login")
public class LoginActivity extends BaseMVPActivity<LoginPresenterImpl, LoginContract.LoginView> implements View.OnFocusChangeListener, LoginContract.LoginView {

    @BindView(R2.id.et_input_password)
    public EditText etInputPassword;

    @BindView(R2.id.et_input_account)
    public EditText etInputAccount;

    @BindView(R2.id.tv_input_account_title)
    public TextView tvInputAccountTitle;

    @BindView(R2.id.tv_input_password_title)
    public TextView tvInputPasswordTitle;

    @BindView(R2.id.ll_third_login)
    public LinearLayout llThirdLogin;

    /**
     * Shown when a platform login starts and dismissed on SDK error, on cancel, or on either of
     * the presenter's third-login replies.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl();
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        etInputPassword.setOnFocusChangeListener(this);
        etInputAccount.setOnFocusChangeListener(this);

        // The cast requires llThirdLogin's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llThirdLogin.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // Example: at density 3.0, 62dp is 186px; with a 72px status bar the bottom margin becomes
        // 114px.
        int bottomMargin = ScreenUtils.dp2px(this, 62.0F) - statusBarHeight;
        layoutParams.bottomMargin = bottomMargin;
        llThirdLogin.setLayoutParams(layoutParams);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both titles go back to the normal colour first, then only the focused field's title is
        // highlighted, so a focus loss leaves both normal.
        tvInputAccountTitle.setTextColor(getResources().getColor(R.color.login_login_text_color));
        tvInputPasswordTitle.setTextColor(getResources().getColor(R.color.login_login_text_color));
        if (hasFocus) {
            if (v.getId() == R.id.et_input_account) {
                tvInputAccountTitle.setTextColor(getResources().getColor(R.color.login_login_high_text_color));
            } else if (v.getId() == R.id.et_input_password) {
                tvInputPasswordTitle.setTextColor(getResources().getColor(R.color.login_login_high_text_color));
            }
        }
    }

    @OnClick(R2.id.tv_register_account)
    public void registerAccount() {
        BaseActivity.launch(this, RegisterActivity.class);
    }

    @OnClick(R2.id.btn_login)
    public void login() {
        String account = etInputAccount.getText().toString();
        String password = etInputPassword.getText().toString();

        // The account is checked first, so when both values fail only the account message shows.
        if (!AccountValidator.isValidAccount(account)) {
            ToastUtils.showShortResToast(R.string.login_account_illegal_tip);
            return;
        }

        if (!AccountValidator.isValidPassword(password)) {
            ToastUtils.showShortResToast(R.string.login_password_illegal_tip);
            return;
        }

        // The presenter replies through showUserInfo on success or show_login_error on failure.
        presenter.begin_login(account, password);
    }

    @OnClick(R2.id.tv_forget_password)
    public void forgetPassword() {
        Intent intent = new Intent(this, ForgetActivity.class);
        // The title for the next screen goes in as the PAGE_TITLE extra.
        intent.putExtra("PAGE_TITLE", getResources().getString(R.string.login_forget_password_title));
        startActivity(intent);
    }

    @OnClick(R2.id.ll_login_facebook)
    public void loginFacebook() {
        // Only this path checks that the app is installed; for WeChat a missing client surfaces
        // later as WechatClientNotExistException in onError.
        if (PackageUtils.isFacebookInstalled(this)) {
            showLoading();
            thirdPartyLogin(Facebook.NAME);
        } else {
            ToastUtils.showShortResToast(R.string.login_facebook_no_exist);
        }
    }

    @OnClick(R2.id.ll_login_wechat)
    public void loginWeChat() {
        showLoading();
        thirdPartyLogin(Wechat.NAME);
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void thirdPartyLogin(final String platformName) {
        final Platform platform = ShareSDK.getPlatform(platformName);
        // Drops any account the SDK holds for this platform before a new authorization starts.
        platform.removeAccount(true);
        platform.SSOSetting(false);
        //授权回调监听 监听
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform plat, final int i2, HashMap<String, Object> hashMap) {
                // Identity fields come from the platform's stored data after authorization; name
                // and icon are saved under THIRD_USER_NAME and THIRD_USER_ICON.
                String userId = plat.getDb().getUserId();
                String userIcon = plat.getDb().getUserIcon();
                long expiresTime = plat.getDb().getExpiresTime();
                final String token = plat.getDb().getToken();
                final String userName = plat.getDb().getUserName();
                SpUtils.getDefaultInstance().putString("THIRD_USER_NAME", userName);
                SpUtils.getDefaultInstance().putString("THIRD_USER_ICON", userIcon);

                Logger.log("xxx userId:" + userId);
                Logger.log("xxx userIcon:" + userIcon);
                Logger.log("xxx expiresTime:" + expiresTime);
                Logger.log("xxx userName:" + userName);
                // The token itself is never logged; only its presence is shown as ***.
                Logger.log("xxx token:" + (token == null ? null : "***"));

                String type = "";
                // Any platform other than WeChat maps to "facebook"; this string goes to
                // third_login and later, from showThirdLoginInfo, to query_account_info.
                if (platformName.equals(Wechat.NAME)) {
                    type = "weixin";
                } else {
                    type = "facebook";
                }
                presenter.third_login(userId, type);
            }

            @Override
            public void onError(Platform plat, final int i, final Throwable t) {
                // SDK callbacks may arrive off the main thread, so dialog and toast work is posted
                // to the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
                t.printStackTrace();
                // Only a missing WeChat client gets its own message; other errors just close the
                // dialog.
                if (t instanceof WechatClientNotExistException) {
                    handler.post(()-> ToastUtils.showShortResToast(R.string.login_wechat_no_exist));
                }
                Logger.log("xxx onError i = " + i);
            }

            @Override
            public void onCancel(Platform plat, int i) {
                Logger.log("xxx onCancel i = " + i);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtils.showShortResToast(R.string.login_cancel_login);
                    }
                });
            }
        });
        // Starts the request; every result arrives through the listener set above.
        platform.showUser(null);
    }

    /**
     * Created with the activity, so it posts to the main thread's looper.
     */
    public Handler handler = new Handler();

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Example: is_send_email 1 gives account type 2, a success toast and finish; 0 gives type
        // 1 and opens VerifyEmailActivity. Any other value saves the user and posts the event but
        // neither closes nor navigates.
        int accountType = userInfo.is_send_email == 1 ? 2 : 1;
        DataStore.getInstance().saveUser(1, accountType, false, userInfo.customer_id, userInfo.email);

        // The same integer event is posted on the direct third-party login in showAccountInfo.
        EventManager.getInstance().post(Integer.valueOf(196613));
        if (userInfo.is_send_email == 1) {
            ToastUtils.showShortResToast(R.string.login_login_success);
            finish();
        } else if (userInfo.is_send_email == 0) {
            //跳转邮箱验证页
            Intent intent = new Intent(this, VerifyEmailActivity.class);
            intent.putExtra("KEY_EMAIL", userInfo.email);
            intent.putExtra("KEY_CUSTOMER_ID", userInfo.customer_id);
            // Type id 1 is sent with the email and customer id to the verification screen.
            intent.putExtra("KEY_TYPE_ID", 1);
            startActivity(intent);
        }
    }

    @Override
    public void show_login_error(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void showThirdLoginInfo(ThirdLoginInfo thirdLoginInfo, String type) {
        // The dialog closes before query_account_info, so nothing is shown during that second
        // request.
        dismissLoading();
        presenter.query_account_info(thirdLoginInfo.open_id,type);
    }

    @Override
    public void show_third_login_error(String error) {
        dismissLoading();
        ToastUtils.showShortToast(error);
    }

    @Override
    public void show_query_account_error(String error) {

    }

    @Override
    public void showAccountInfo(AccountInfo accountInfo,String openId,String type) {
        // Binding is needed when the account is unbound or has no password: boundStatus 1 with
        // is_set_password 0 still opens BindEmailActivity, and this screen stays open.
        boolean isNeedBind = accountInfo.boundStatus == 0 || accountInfo.is_set_password == 0;
        if (isNeedBind) {
            //需要绑定
            Logger.log("need bind email");
            Intent intent = new Intent(this,BindEmailActivity.class);
            intent.putExtra("KEY_OPEN_ID",openId);
            intent.putExtra("KEY_TYPE",type);
            startActivity(intent);
        } else {
            Logger.log("login directly:" + accountInfo.customer_id);
            // Saved with account type 2, the flag set to true and an empty email, since this path
            // has no email.
            DataStore.getInstance().saveUser(1, 2, true, accountInfo.customer_id, "");
            ToastUtils.showShortResToast(R.string.login_login_success);
            EventManager.getInstance().post(Integer.valueOf(196613));
            finish();
        }
    }
}
