package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornevik.live.StandIn;
import com.lornevik.login.R;
import com.lornevik.login.database.DbManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.DataStore;
import app.login.iptv.IptvManager;
import app.route.LoginNavigator;
import app.util.CryptoUtil;

import static com.lornevik.live.StandIn.await;
import static com.lornevik.login.ui.activity.Jobs.click;
import static com.lornevik.login.ui.activity.Jobs.confirmDialog;
import static com.lornevik.login.ui.activity.Jobs.next;
import static com.lornevik.login.ui.activity.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IPTV supplier jobs: detail and add, manage and delete, contact, activation code and its history. */
@RunWith(RobolectricTestRunner.class)
public class IptvJobsTest {

    /**
     * The supplier's domain, used for adding it and as its key in backend records.
     */
    static final String DEMO = "http://tv.lornevik-demo.example/";

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void detailShowsThePayPageAndAddsTheSupplier() throws Exception {
        IPTVDetailActivity detail = Jobs.detail(DEMO);
        // The detail fields are filled only after the backend's reply, so the title is awaited
        // before any field is read.
        await(() -> detail.tvIptvTitle.getText().length() > 0);
        assertEquals("Demo TV", detail.tvIptvTitle.getText().toString());
        assertEquals("Live channels, films and series.", detail.tvDesc.getText().toString());
        assertEquals(detail.getString(R.string.login_toll), detail.tvPayStatus.getText().toString());
        // The expected trial text is the app's own string formatted with 3, the trial days the
        // test expects for DEMO.
        assertEquals(detail.getString(R.string.login_try_day_str, 3), detail.tvTryDay.getText().toString());
        click(detail, R.id.btn_add_iptv);
        // Adding is asynchronous; isAdded switches the button from add to open.
        await(() -> detail.isAdded);
        assertEquals(detail.getString(R.string.login_iptv_open), detail.btnAddIptv.getText().toString());
        assertEquals("Demo TV", DbManager.getInstance().getCurrIPTV().getName());
        click(detail, R.id.btn_add_iptv); // now "open": back to the home screen on this supplier
        assertEquals(HomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheCurrentSupplierInTheManagerFallsBackToTheOther() throws Exception {
        IptvManager.autoAddIptv(true); // the VIP package, as the app adds it for a member
        Jobs.added(DEMO); // the current one
        IPTVManagerActivity manager = Robolectric.buildActivity(IPTVManagerActivity.class).setup().get();
        await(() -> manager.rvManagerIptv.getChildCount() == 2);
        // Row order is not fixed, so DEMO's row is found by its domain.
        int demoRow = manager.iptvList.get(0).getDomainName().equals(DEMO) ? 0 : 1;
        manager.rvManagerIptv.getChildAt(demoRow).findViewById(R.id.iv_three_points).performClick();
        confirmDialog(R.id.tv_delete);
        // First the row's menu item, then the confirmation dialog.
        confirmDialog(R.id.tv_dialog_sure);
        // The deletion is checked with no await, so the list is expected to shrink on the click
        // itself.
        assertEquals(1, manager.iptvList.size());
        // The local store is keyed by the encrypted domain, so the lookup must encrypt DEMO the
        // same way.
        assertNull(DbManager.getInstance().getIPTV(CryptoUtil.encrypt(DEMO)));
        // Removing the current supplier leaves the VIP package, the only other one, as current.
        assertEquals(IptvManager.VIP_HOST, DataStore.getInstance().getSupplierName());
        click(manager, R.id.iv_back);
        // Back reports the change and the deleted-current flag to the caller, which home uses to
        // reload.
        assertEquals(IPTVManagerActivity.RESULT_IPTV_CHANGED, shadowOf(manager).getResultCode());
        assertTrue(shadowOf(manager).getResultIntent().getBooleanExtra(IPTVManagerActivity.EXTRA_IS_DELETE_CURR_IPTV, false));
    }

    @Test
    public void contactUsListsTheSuppliersChannels() throws Exception {
        Jobs.added(DEMO);
        LoginNavigator.navigateToContactUs(); // as HomeActivity.onContact
        // The navigator's intent is taken from the application's started list and used to build
        // the screen, so its extras reach it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IPTVContactActivity contact = Robolectric.buildActivity(IPTVContactActivity.class, intent).setup().get();
        assertEquals("Demo TV", contact.tvIptvName.getText().toString());
        await(() -> contact.llContact.getChildCount() == 2);
        // The test expects the email line as the second child of the contact list.
        TextView email = (TextView) contact.llContact.getChildAt(1);
        assertEquals("Email:support@lornevik-demo.example", email.getText().toString());
        email.performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals("mailto:support@lornevik-demo.example", mail.getDataString());
    }

    @Test
    public void anActivationCodeOpensTheSupplierAndIsListedInTheHistory() throws Exception {
        Jobs.loggedIn();
        Jobs.added(DEMO);
        LoginNavigator.navigateToActivate(DataStore.getInstance().getSupplierId());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        assertEquals("Demo TV", exchange.tvIptvName.getText().toString());
        type(exchange.etInputCode, "TV30DAYS");
        click(exchange, R.id.btn_exchange);
        // The code has not been recorded at the backend yet, so the first try must be refused.
        await(() -> "invalid activation code".equals(ShadowToast.getTextOfLatestToast())); // not sold yet

        // Records the code as sold for DEMO with 30 days, after which the same click succeeds.
        standIn.backend.recordPurchaseForTest("iptv_codes", "{\"code\": \"TV30DAYS\", \"supplier\": \"" + DEMO + "\", \"days\": 30}");
        click(exchange, R.id.btn_exchange);
        await(() -> exchange.tvActivateSuccess.getVisibility() == View.VISIBLE);
        assertEquals(exchange.getString(R.string.login_activate_success), exchange.tvActivateSuccess.getText().toString());
        click(exchange, R.id.tv_open_vip_his);
        ExchangeHisActivity his = next(exchange, ExchangeHisActivity.class);
        // The history screen loads its entries from the backend, so the single redeemed code is
        // awaited as one row.
        await(() -> his.rvChargeHis.getChildCount() == 1);
    }
}
