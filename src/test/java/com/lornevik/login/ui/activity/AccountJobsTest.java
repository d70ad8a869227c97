package com.lornevik.login.ui.activity;

import com.lornevik.live.StandIn;
import com.lornevik.login.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.DataStore;
import app.util.CryptoUtil;

import static com.lornevik.live.StandIn.await;
import static com.lornevik.login.ui.activity.Jobs.click;
import static com.lornevik.login.ui.activity.Jobs.next;
import static com.lornevik.login.ui.activity.Jobs.nextIntent;
import static com.lornevik.login.ui.activity.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account jobs: login, register, forgotten password, change password, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Each test gets a fresh backend on its own port and freshly reset stores, so a user logged in
     * by one test is gone in the next.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void loginWithTheRightPasswordStoresTheUserAndCloses() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.etInputAccount, "demo@example.com");
        type(login.etInputPassword, "demo1234");
        click(login, R.id.btn_login);
        // The activity finishes only after the backend's answer has been delivered on the main
        // looper, which await idles between its polls.
        await(login::isFinishing);
        assertTrue(DataStore.getInstance().isLoggedIn());
        assertEquals("1001", DataStore.getInstance().getCustomerId());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.etInputAccount, "demo@example.com");
        type(login.etInputPassword, "wrong-pass");
        click(login, R.id.btn_login);
        // A rejected login keeps the screen open, so the server's message shown as a toast is the
        // only signal to wait for.
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(DataStore.getInstance().isLoggedIn());
    }

    @Test
    public void registerByMailedCodeThenPasswordLogsTheNewUserIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register_account);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register.etInputAccount, "new@example.com");
        register.checkBox.setChecked(true);
        click(register, R.id.btn_verify_email);

        VerifyEmailActivity verify = next(register, VerifyEmailActivity.class);
        // The code is mailed by the backend only after the app's request reaches it, so the test
        // polls the backend until a code exists for this address and then types that same code.
        await(() -> standIn.backend.lastMailCode("new@example.com") != null);
        type(verify.etInputCode, standIn.backend.lastMailCode("new@example.com"));
        click(verify, R.id.btn_verify);

        InputPwdActivity input = next(verify, InputPwdActivity.class);
        type(input.etInputNewPwd, "secret77");
        type(input.etInputAgainPwd, "secret77");
        click(input, R.id.btn_sure);
        // The home screen intent is read straight after the click with no await, so the test
        // expects it to be started synchronously by the click.
        assertEquals(HomeActivity.class.getName(), nextIntent(input).getComponent().getClassName());
        // The new customer id is assigned by the backend, so it is read from the stored user
        // record rather than hard-coded.
        String id = standIn.backend.user("new@example.com").get("customer_id").getAsString();
        assertEquals(id, DataStore.getInstance().getCustomerId());
        assertTrue(DataStore.getInstance().isLoggedIn());
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // A fresh PersonalDataActivity loads the profile from the backend, so its birthday field
        // stays empty until the reply lands.
        await(() -> "1970-01-01".equals(data.tvBirthday.getText().toString())); // a new account's date
        // Nothing is asserted afterwards; the step passes as long as the picker can open on the
        // loaded date without throwing.
        click(data, R.id.tv_birthday); // the picker reads it back
    }

    @Test
    public void forgottenPasswordIsResetByMailedCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget.etInputAccount, "demo@example.com");
        click(forget, R.id.btn_verify_email);

        VerifyEmailActivity verify = next(forget, VerifyEmailActivity.class);
        await(() -> standIn.backend.lastMailCode("demo@example.com") != null);
        type(verify.etInputCode, standIn.backend.lastMailCode("demo@example.com"));
        click(verify, R.id.btn_verify);

        ResetPwdActivity reset = next(verify, ResetPwdActivity.class);
        type(reset.etInputNewPwd, "newpass9");
        type(reset.etInputAgainPwd, "newpass9");
        click(reset, R.id.btn_sure);
        assertEquals(HomeActivity.class.getName(), nextIntent(reset).getComponent().getClassName());
        // The backend stores a hash, so the expected value is produced with the app's own
        // CryptoUtil.hashPassword on the new password.
        assertEquals(CryptoUtil.hashPassword("newpass9"), standIn.backend.user("demo@example.com").get("password").getAsString());
        assertTrue(DataStore.getInstance().isLoggedIn());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        // Settings needs a logged-in user for the old password check; demo1234 below matches the
        // demo account's password used in the login tests.
        Jobs.loggedIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_change_pwd);
        ChangePwdActivity change = next(setting, ChangePwdActivity.class);
        type(change.etOldPwd, "demo1234");
        type(change.etNewPwd, "changed1");
        type(change.etAgainPwd, "changed1");
        click(change, R.id.tv_save);
        await(change::isFinishing);
        assertEquals("the password has been changed", ShadowToast.getTextOfLatestToast());
        assertEquals(CryptoUtil.hashPassword("changed1"), standIn.backend.user("demo@example.com").get("password").getAsString());
    }

    @Test
    public void logoutFromSettingsForgetsTheUser() throws Exception {
        Jobs.loggedIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_logout);
        // Logout only proceeds once its confirmation dialog's sure button is pressed.
        Jobs.confirmDialog(R.id.tv_dialog_sure);
        await(setting::isFinishing);
        assertFalse(DataStore.getInstance().isLoggedIn());
    }

    @Test
    public void aboutUsFromSettingsShowsTheServersText() throws Exception {
        // No login is done here, so the about text must be served without a user.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_about_us);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        await(() -> about.tvContent.getText().toString().startsWith("Lornevik brings"));
    }
}
