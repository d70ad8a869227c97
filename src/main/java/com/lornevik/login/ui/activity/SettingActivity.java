/*
 * Settings screen. initViews fills in the cache size and the two 4G switches from stored
 * preferences, and shows the password and logout rows according to membership. Each row click
 * opens another screen, toggles a stored preference, or asks for confirmation through a
 * CommonDialog. Logging out goes from the dialog to performLogout and then the presenter, whose
 * result comes back through showLogOut or showLogOutError.
 */
package com.lornevik.login.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.LogOutInfo;

import app.account.DataStore;
import app.event.DetailModel;
import app.logout.LogOutContract;
import app.logout.LogOutPresenterImpl;
import app.util2.PreferenceHelper;
import app.util2.SpUtils;
import app.ui.dialog.CommonDialog;
import app.util.CacheUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseMVPActivity<LogOutPresenterImpl, LogOutContract.LogOutView>
        implements LogOutContract.LogOutView {

    @BindView(R.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R.id.tv_cache_size)
    public TextView tvCacheSize;
    @BindView(R.id.tv_download_size)
    public TextView tvDownloadSize;
    @BindView(R.id.switch_4g_play)
    public Switch switch4gPlay;
    @BindView(R.id.switch_4g_download)
    public Switch switch4gDownload;
    @BindView(R.id.rl_change_pwd)
    public RelativeLayout rlChangePwd;
    @BindView(R.id.btn_logout)
    public Button btnLogout;

    private void initViews() {
        tvPageTitle.setText(R.string.login_setting_str);
        tvCacheSize.setText(CacheUtils.getCacheSize(this));
        tvDownloadSize.setText("0.0KB");

        // Both switches start from the values stored under the same keys that the row clicks below
        // write.
        boolean is4gPlay = PreferenceHelper.getInstance().getBoolean("PLAY_WITH_4G");
        switch4gPlay.setChecked(is4gPlay);

        boolean is4gDownload = PreferenceHelper.getInstance().getBoolean("DOWNLOAD_WITH_4G");
        switch4gDownload.setChecked(is4gDownload);

        // The change-password row shows only for a member who is not VIP; the logout button shows
        // for any member.
        rlChangePwd.setVisibility(!DataStore.getInstance().isVip() && isMember() ? View.VISIBLE : View.GONE);

        btnLogout.setVisibility(isMember() ? View.VISIBLE : View.GONE);
    }

    private void requestLogout() {
        presenter.logout();
    }

    private void showLogoutDialog() {
        // Nothing is requested until the user confirms; the request itself is sent through
        // performLogout.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle(getString(R.string.login_logout_dialog_title));
        dialog.setListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                performLogout(SettingActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Static entry point used by the dialog's listener; it only forwards to requestLogout on the
     * given activity.
     */
    public static void performLogout(SettingActivity settingActivity) {
        settingActivity.requestLogout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_settings;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_change_pwd)
    public void changePwd() {
        // Membership is checked at click time; a non-member gets a toast instead of the screen.
        if (isMember()) {
            BaseActivity.launch(this, ChangePwdActivity.class);
        } else {
            ToastUtils.showShortResToast(R.string.login_no_login_toast);
        }
    }

    @OnClick(R.id.rl_clear_cache)
    public void clearCache() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle(getString(R.string.login_clear_cache_title));
        dialog.setListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                CacheUtils.clearAllCache(SettingActivity.this);
                // The size is read again after clearing so the label shows what remains.
                tvCacheSize.setText(CacheUtils.getCacheSize(SettingActivity.this));
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rl_clear_download)
    public void clearDownload() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle(getString(R.string.login_download_cache_title));
        dialog.setListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rl_personal_data)
    public void personalData() {
        // The personal-data and subscription rows send non-members to the login screen instead.
        if (!isMember()) {
            BaseActivity.launch(this, LoginActivity.class);
        } else {
            BaseActivity.launch(this, PersonalDataActivity.class);
        }
    }

    @OnClick(R.id.rl_4g_play)
    public void playWith4g() {
        // The row, not the switch, is the click target: the switch is flipped and the new value
        // stored. An unchecked switch becomes checked, and true is saved under PLAY_WITH_4G.
        boolean checked = switch4gPlay.isChecked();
        switch4gPlay.setChecked(!checked);
        PreferenceHelper.getInstance().putBoolean("PLAY_WITH_4G", !checked);
    }

    @OnClick(R.id.rl_4g_download)
    public void downloadWith4g() {
        // Same toggle as playWith4g, stored under DOWNLOAD_WITH_4G.
        boolean checked = switch4gDownload.isChecked();
        switch4gDownload.setChecked(!checked);
        PreferenceHelper.getInstance().putBoolean("DOWNLOAD_WITH_4G", !checked);
    }

    @OnClick(R.id.rl_attach_box)
    public void attachBox() {
        ToastUtils.showShortToast("attach box");
    }

    @OnClick(R.id.rl_about_us)
    public void aboutUs() {
        BaseActivity.launch(this, AboutUsActivity.class);
    }

    @OnClick(R.id.btn_logout)
    public void logout() {

        if (isMember()) {
            showLogoutDialog();
        } else {
            // A non-member leaves the screen with a toast instead of seeing the dialog.
            finish();
            ToastUtils.showShortResToast(R.string.login_logout_no_need);
        }
    }

    @OnClick(R.id.rl_subscribe_manager)
    public void subscribeManager() {
        if (!isMember()) {
            BaseActivity.launch(this, LoginActivity.class);
        } else {
            BaseActivity.launch(this, SubscribeListActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public LogOutPresenterImpl createPresenter() {
        return new LogOutPresenterImpl();
    }

    @Override
    public void showLogOut(LogOutInfo logOutInfo) {
        // On success the stored account data is reset and a DetailModel event is posted so
        // EventBus subscribers can react. KEY_CLICK_LOGOUT is then set before the screen closes.
        DataStore.getInstance().resetAll();
        EventBus.getDefault().post(new DetailModel());
        SpUtils.getDefaultInstance().putBoolean("KEY_CLICK_LOGOUT", true);
        finish();
    }

    @Override
    public void showLogOutError(String error) {
        // On failure the screen stays open and only shows the error text.
        ToastUtils.showShortToast(error);
    }
}
