/*
 * Covers the home screen's part of the login module: logging in from the drawer, switching and
 * adding IPTV suppliers, the web tab, and links that arrive from a TV login or a scanned referral
 * code. Tests add suppliers through Jobs first, and the last one added becomes the current one.
 * When another screen is opened in front, the test moves the home ActivityController through
 * pause, stop, restart, start and resume by hand to copy the device's lifecycle, since what home
 * does on its return is what is being tested.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lornevik.live.StandIn;
import com.lornevik.login.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.lornevik.login.ui.fragment.WebFragment;

import app.account.DataStore;
import app.login.iptv.IptvManager;
import app.util.AesCrypto;

import static com.lornevik.live.StandIn.await;
import static com.lornevik.login.ui.activity.Jobs.click;
import static com.lornevik.login.ui.activity.Jobs.next;
import static com.lornevik.login.ui.activity.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's login-module jobs: log in from the drawer, switch the supplier, add one from the
 * manager, a TV login link, a scanned referral code.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The supplier's domain, used both for adding it in the app and as the supplier key in backend
     * records.
     */
    static final String DEMO = "http://tv.lornevik-demo.example/";

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void afterLoggingInFromTheDrawerHomeStoresTheRightsAtTheSupplier() throws Exception {
        // Records ten paid days for customer 1001 at DEMO, so the membership appears only after
        // that user logs in.
        standIn.backend.recordPurchaseForTest("privileges", "{\"customer_id\": \"1001\", \"supplier\": \"" + DEMO + "\", \"due_days\": 10}");
        Jobs.added(DEMO);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Before login there is no member, which proves the rights asserted later come from the
        // login.
        assertFalse(DataStore.getInstance().isMemberActive());
        click(home, R.id.rl_personal_center);
        LoginActivity login = next(home, LoginActivity.class);
        // Home goes to the background while the login screen is in front, as it would on a device.
        controller.pause().stop();
        type(login.etInputAccount, "demo@example.com");
        type(login.etInputPassword, "demo1234");
        click(login, R.id.btn_login);
        await(login::isFinishing);
        controller.restart().start().resume(); // back on the home screen
        await(() -> DataStore.getInstance().isMemberActive());
        // The member level the test expects equals the due_days recorded for this supplier.
        assertEquals(10, DataStore.getInstance().getMemberLevel()); // the 10 days the user paid at Demo TV
    }

    @Test
    public void tappingAnotherSupplierInTheDrawerMakesItCurrent() throws Exception {
        IptvManager.autoAddIptv(true); // the VIP package, as the app adds it for a member
        Jobs.added(DEMO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> home.rvSlideIPTV.getChildCount() == 2);
        assertEquals("Demo TV", home.tvIptvName.getText().toString());
        // The two rows' order is not fixed, so the VIP row is found by its domain before it is
        // tapped.
        int vipRow = home.iptvList.get(0).getDomainName().equals(IptvManager.VIP_HOST) ? 0 : 1;
        home.rvSlideIPTV.getChildAt(vipRow).findViewById(R.id.rl_slide_iptv_root).performClick();
        assertEquals("VipMember Package", home.tvIptvName.getText().toString());
        assertEquals(IptvManager.VIP_HOST, DataStore.getInstance().getSupplierName());
    }

    @Test
    public void theWebTabShowsThePageOfTheSupplierSwitchedTo() throws Exception {
        Jobs.added("http://web.lornevik-demo.example/");
        Jobs.added("http://free.lornevik-demo.example/"); // the current one
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The web tab's fragment is found by its tag so the test can read what its WebView last
        // loaded.
        WebFragment web = (WebFragment) home.getSupportFragmentManager().findFragmentByTag("WEB_TAG");
        await(() -> "http://free.lornevik-demo.example/".equals(shadowOf(web.web).getLastLoadedUrl()));
        await(() -> home.rvSlideIPTV.getChildCount() == 2);
        int webRow = home.iptvList.get(0).getName().equals("Web TV") ? 0 : 1;
        home.rvSlideIPTV.getChildAt(webRow).findViewById(R.id.rl_slide_iptv_root).performClick();
        // After switching, the web tab loads the watch page of the supplier tapped.
        await(() -> "http://web.lornevik-demo.example/watch".equals(shadowOf(web.web).getLastLoadedUrl()));
    }

    @Test
    public void leavingTheLoginThatTheMineTabAsksForReturnsToTheTabBefore() throws Exception {
        Jobs.added(DEMO);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The short-video tab is selected at start; the test later checks that it is restored.
        assertEquals(R.id.navigation_short_video, home.navigationView.getSelectedItemId());
        home.navigationView.setSelectedItemId(R.id.navigation_mine);
        next(home, LoginActivity.class);
        // Returning without a login must move the selection back from the mine tab to the tab
        // before it.
        controller.pause().stop().restart().start().resume(); // back without logging in
        assertEquals(R.id.navigation_short_video, home.navigationView.getSelectedItemId());
    }

    @Test
    public void addFromTheSupplierManagerShowsTheAddPageOnHome() throws Exception {
        Jobs.added(DEMO);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        click(home, R.id.rl_manager_iptv);
        IPTVManagerActivity manager = next(home, IPTVManagerActivity.class);
        // Home stops while the manager is in front, so the add page is shown only when home
        // resumes.
        controller.pause().stop();
        click(manager, R.id.rl_add_iptv);
        assertTrue(manager.isFinishing());
        controller.restart().start().resume();
        // Runs the main-looper work posted during resume, such as the fragment transaction that
        // shows the add page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("add_iptv").isVisible());
    }

    @Test
    public void aTvLoginLinkOpenedInTheAppLeadsToBindingThatTv() throws Exception {
        Jobs.loggedIn();
        Uri link = Uri.parse("http://app.example/bind?loginCode="
                + AesCrypto.encrypt("TV-LOGIN-0001", "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
        // The link comes in as the starting intent of a VIEW action, as it would from another app.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // The TV's login code reaches the binding screen decrypted.
        assertEquals("TV-LOGIN-0001", next(home, BindDeviceActivity.class).loginCode);
    }

    @Test
    public void aScannedReferralCodeOpensRegistrationForTheReferrer() throws Exception {
        Jobs.loggedIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // A referral link carries the referrer in source_member, here 1001, which should reach the
        // registration screen.
        scan.onResultCallback("http://portal.example/share?long_mall_qr_type=1&source_member=1001");
        assertTrue(scan.isFinishing());
        assertEquals("1001", next(home, RegisterActivity.class).sourceMember);
    }
}
