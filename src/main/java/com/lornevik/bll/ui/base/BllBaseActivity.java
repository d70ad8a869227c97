/*
 * Extends the common BaseActivity with account handling: stored account data is reset when the
 * login has expired, and helpers report member status or show a login-required dialog.
 */
package com.lornevik.bll.ui.base;

import com.lornevik.common.ui.base.BaseActivity;

import app.account.DataStore;
import app.ui.dialog.LoginRequiredDialog;

public abstract class BllBaseActivity extends BaseActivity {

    private void logout() {
        DataStore.getInstance().resetAll();
    }

    /**
     * Resets account data only when DataStore reports the login as expired.
     */
    private void logoutIfLoggedIn() {
        if (DataStore.getInstance().isLoginExpired()) {
            logout();
        }
    }

    @Override
    public void bindAndObserve() {
        // The parent does its binding and observing first; the expired-login reset follows it.
        super.bindAndObserve();
        logoutIfLoggedIn();
    }

    public boolean isVip() {
        return DataStore.getInstance().isMemberActive();
    }

    public boolean isMember() {
        return DataStore.getInstance().isLoggedIn();
    }

    public void showDialog() {
        LoginRequiredDialog dialog = new LoginRequiredDialog(this);
        dialog.show();
    }
}
