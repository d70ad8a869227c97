/*
 * Abstract activity built on the YouTube player's base activity that prepares every screen in a
 * fixed order. onCreate inflates the layout from getLayoutId, clears stored account data when the
 * login has expired, then binds views and registers with the shared EventManager. onDestroy
 * reverses the registration and unbinds the views.
 */
package com.lornevik.bll.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.youtube.player.YouTubeBaseActivity;

import app.account.DataStore;
import app.ui.dialog.LoginRequiredDialog;
import app.event2.EventManager;
import app.util.ActivityUtils;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseAncientActivity extends YouTubeBaseActivity implements Observer {

    /**
     * Set in initViews; it stays null if initViews never ran, and onDestroy checks for that.
     */
    public Unbinder binder;

    /**
     * Does nothing when context is null, so callers need no null check of their own.
     */
    public static void launchActivity(Context context, Class activityClass) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        ActivityUtils.startActivity(context, intent);
    }

    private void logout() {
        DataStore.getInstance().resetAll();
    }

    /**
     * Resets account data only when DataStore reports the login as expired; an active login is
     * left alone.
     */
    private void logoutIfLoggedIn() {
        if (DataStore.getInstance().isLoginExpired()) {
            logout();
        }
    }

    /**
     * Must run after setContentView, because binding looks views up in the layout that is already
     * inflated.
     */
    public void initViews() {
        binder = ButterKnife.bind(this);
        EventManager.getInstance().addObserver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Empty by default; subclasses override it to react to events broadcast through EventManager.
     */
    @Override
    public void update(Observable o, Object arg) {

    }

    public abstract int getLayoutId();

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs before initViews, so views and observers set up afterwards already see the cleared
        // account state.
        logoutIfLoggedIn();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deregisters from the singleton so that it no longer holds or notifies a destroyed
        // activity.
        EventManager.getInstance().deleteObserver(this);
        if (binder != null) {
            binder.unbind();
        }
    }
}
