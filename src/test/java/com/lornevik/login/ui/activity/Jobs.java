package com.lornevik.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.lang.reflect.Field;

import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.IPTVInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.account.DataStore;
import app.util.CryptoUtil;
import app.event2.EventManager;
import app.network.sign.RemoteRequest;

import static com.lornevik.live.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the login-module job tests share: a fresh app state per test (the app keeps its stores in
 * statics, which outlive one test), typing and clicking as a user does, and the screen a click opens.
 */
public class Jobs {

    /**
     * No user, no supplier, no stored IPTV, no screen left listening to the app's events, and
     * ARouter (initialised once per JVM) starting screens from this test's application.
     */
    public static void fresh() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        DataStore.instance = null;
        RemoteRequest.customerId = DataStore.getInstance().getCustomerId();
        RemoteRequest.supplierName = DataStore.getInstance().getSupplierName();
        for (IPTVEntity e : DbManager.getInstance().getAllIPTV()) DbManager.getInstance().deleteIPTV(e.getIptvId());
        EventManager.getInstance().deleteObservers();
    }

    /** The stand-in's demo account, stored as LoginActivity.showUserInfo stores a verified login. */
    public static void loggedIn() {
        DataStore.getInstance().saveUser(1, 2, false, "1001", "demo@example.com");
    }

    public static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with that id in the dialog on top (a confirm button, a menu item). */
    public static void confirmDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen the activity starts next, checks its class and opens it with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The intent of the screen the activity starts next (not opened). */
    public static Intent nextIntent(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The supplier's detail page, opened as the add page's recommendation row opens it. */
    public static IPTVDetailActivity detail(String domain) {
        IPTVInfo info = new IPTVInfo();
        info.domain_name = domain;
        info.url = domain;
        return Robolectric.buildActivity(IPTVDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IPTVDetailActivity.class).putExtra(IPTVDetailActivity.IPTV_INFO_KEY, info))
                .setup().get();
    }

    /** The supplier stored and made current through its detail page. */
    public static void added(String domain) throws Exception {
        IPTVDetailActivity detail = detail(domain);
        click(detail, R.id.btn_add_iptv);
        await(() -> detail.isAdded);
        assertNotNull(DbManager.getInstance().getIPTV(CryptoUtil.encrypt(domain)));
    }
}
