/*
 * Drives the login module's member screens as the stored demo user and checks both what the
 * screens show and what the StandIn rule's backend holds afterwards. Every test starts with
 * Jobs.loggedIn, and every test ends by clearing the purchases recorded on BillingClient. Coins,
 * redeem codes and purchases are seeded as backend or billing records before the screen that reads
 * them is built, so a test records first and opens the screen second. The private helpers seed
 * coin grants, a subscription purchase and the goods page, and read the demo user's member object.
 */
package com.lornevik.login.ui.activity;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.lornevik.live.StandIn;
import com.lornevik.login.R;
import com.lornevik.login.ui.fragment.RedeemCodeInputFragment;
import com.lornevik.login.ui.fragment.RedeemCodeSuccessFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lornevik.live.StandIn.await;
import static com.lornevik.login.ui.activity.Jobs.click;
import static com.lornevik.login.ui.activity.Jobs.next;
import static com.lornevik.login.ui.activity.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member jobs: personal centre, coin goods, redeem code, VIP purchase, subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * One day in milliseconds, 24 × 3,600,000 = 86,400,000; the L suffix makes the product a long.
     * A one-month membership must end more than 29 of these past the current time.
     */
    private static final long DAY = 24 * 3600_000L;

    /**
     * Gives each test its backend: tests add records with recordPurchaseForTest and read the demo
     * user's record with user(...).
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void loggedIn() throws Exception {
        // Stores the demo account, so every screen built in a test opens as a logged-in user.
        Jobs.loggedIn();
    }

    @After
    public void noPurchases() {
        // Purchases are recorded on BillingClient through a static call, so they are cleared here;
        // otherwise buyInPlay's purchase would still be there in later tests.
        BillingClient.clearPurchasesForTest();
    }

    @Test
    public void personalCenterShowsTheUnpaidUserAndTheGoods() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // The goods list, the coin amount and the expiry text fill in after setup, so the test
        // waits until there are two goods and both texts are non-empty before reading them.
        await(() -> center.adapter.getData().size() == 2 && center.tvLgpAmount.getText().length() > 0
                && center.tvExpireTime.getText().length() > 0);
        assertEquals("Demo", center.tvNickName.getText().toString());
        assertEquals("0", center.tvLgpAmount.getText().toString());
        // A user with no membership time sees the not-available string instead of an expiry date.
        assertEquals(center.getString(R.string.login_membership_not_available), center.tvExpireTime.getText().toString());
    }

    @Test
    public void coinGoodsAreExchangedOnceTheCoinsAreBought() throws Exception {
        // No coins are recorded yet, so the first goods page shows the not-enough text and its
        // exchange button is disabled.
        VirtualComboDetailActivity poor = goodsDetail();
        assertEquals(poor.getString(R.string.login_lgp_not_enough), poor.tvExchange.getText().toString());
        assertFalse(poor.tvExchange.isEnabled());

        // Grants 120 coins, then builds a new goods page so the new balance is loaded rather than
        // the one the first page holds.
        buyCoins("Coin pack", 120);
        VirtualComboDetailActivity detail = goodsDetail();
        // The first goods costs 50 coins; the test waits for that price to be drawn before
        // clicking.
        await(() -> "50 LGP".equals(detail.tvLongCoin.getText().toString()));
        click(detail, R.id.tv_exchange);
        // The exchange first asks for confirmation in a dialog; only its sure button sends the
        // exchange.
        Jobs.confirmDialog(R.id.tv_dialog_sure);
        next(detail, VirtualExchangeSuccessActivity.class);
        // 120 granted − 50 spent = 70 left on the backend's record of the demo user.
        assertEquals(70, standIn.backend.user("demo@example.com").get("longcoinQty").getAsInt());
    }

    @Test
    public void theCoinHistoryListsTheLedgerNewestFirst() throws Exception {
        buyCoins("Welcome pack", 100);
        buyCoins("Coin pack", 20);
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(center, R.id.rl_lgp);
        LGPDetailActivity history = next(center, LGPDetailActivity.class);
        // Waits until two rows are drawn, one for each of the grants recorded above.
        await(() -> history.rvLGPHistory.getChildCount() == 2);
        TextView first = history.rvLGPHistory.getChildAt(0).findViewById(R.id.tv_lgp_history_title);
        // Both grants carry the same date_added, and the row at the top must be "Coin pack", the
        // grant recorded second.
        assertEquals("Coin pack", first.getText().toString());
    }

    @Test
    public void aCoinHelpLinkOpensItsWebPage() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(center, R.id.tv_how_to_get);
        // The help link opens LGPIntroduceActivity, whose WebView then loads the help page.
        LGPIntroduceActivity help = next(center, LGPIntroduceActivity.class);
        await(() -> "http://portal.lornevik-demo.example/lgp/how-to-get".equals(shadowOf(help.webView).getLastLoadedUrl()));
    }

    @Test
    public void redeemCodeFromTheVipCenterAddsMembershipTimeOnceSold() throws Exception {
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        click(vip, R.id.tv_redeem_code);
        RedeemCodeActivity redeem = next(vip, RedeemCodeActivity.class);
        // The input fragment sits in the fl_fragment container; the success fragment later
        // replaces it in that same container, which is what the await below checks for.
        RedeemCodeInputFragment input = (RedeemCodeInputFragment) redeem.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        type(input.etRedeemCode, "LORNEVIK2024");
        // The exchange button is in the fragment's view, not the activity's, so it is clicked
        // directly instead of through Jobs.click.
        input.getView().findViewById(R.id.tv_exchange).performClick();
        await(() -> "invalid redeem code".equals(ShadowToast.getTextOfLatestToast()));
        // A due of 0 on the backend means no membership time was added by the rejected code.
        assertEquals(0, member().get("due").getAsLong());

        // Records the code as sold for one month; the same click on the same input now succeeds.
        standIn.backend.recordPurchaseForTest("redeem_codes", "{\"code\": \"LORNEVIK2024\", \"time_number\": \"1\", \"time_unit\": \"month\"}");
        input.getView().findViewById(R.id.tv_exchange).performClick();
        await(() -> redeem.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof RedeemCodeSuccessFragment);
        Fragment success = redeem.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        String shown = ((RedeemCodeSuccessFragment) success).tvExchangeResult.getText().toString();
        assertTrue(shown, shown.contains("1 month"));
        // One month from now must lie more than 29 × DAY past the current time.
        assertTrue(member().get("due").getAsLong() > System.currentTimeMillis() + 29 * DAY);
    }

    @Test
    public void vipCenterOffersTheMethodsToALoggedInUserAndBillingAnswersUnpaid() throws Exception {
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // The subscribe dialog loads its pay methods after setup; the test waits until there are
        // two before clicking.
        await(() -> vip.subscribeDialog.hasMethods() && vip.subscribeDialog.methods.size() == 2);
        click(vip, R.id.tv_open_subscribe);
        // A logged-in user gets the subscribe dialog at once, so no activity is started.
        assertNull(shadowOf(vip).peekNextStartedActivity()); // logged in: no login page
        assertTrue(vip.subscribeDialog.isShowing());
        assertEquals("Monthly VIP", ((TextView) vip.subscribeDialog.findViewById(R.id.rv_subscribe_list)
                .findViewById(R.id.tv_subscribe_name)).getText().toString());
        // The pay button is in the dialog, so it is clicked directly and the main looper idled
        // here, as Jobs.click would do for a view of the activity.
        vip.subscribeDialog.payButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(vip).getNextStartedActivity());
        // Billing answers that nothing was paid, so the launch fails with a toast and due stays 0.
        assertEquals(vip.getString(R.string.login_subscribe_launch_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, member().get("due").getAsLong());
    }

    @Test
    public void aPurchaseRecordedInPlayIsPostedAndOpensTheSuccessPage() throws Exception {
        buyInPlay();
        // The posted purchase is one month of membership, so due lies more than 29 days ahead.
        assertTrue(member().get("due").getAsLong() > System.currentTimeMillis() + 29 * DAY);
    }

    @Test
    public void subscriptionIsCancelledFromTheSubscribeList() throws Exception {
        buyInPlay();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_subscribe_manager);
        SubscribeListActivity list = next(setting, SubscribeListActivity.class);
        await(() -> list.rvSubscribeList.getChildCount() == 1);
        list.rvSubscribeList.getChildAt(0).performClick();
        SubscribeDetailActivity detail = next(list, SubscribeDetailActivity.class);
        // info is set once the subscription detail has loaded; the name is read only after that.
        await(() -> detail.info != null);
        assertEquals("Monthly VIP", detail.tvSubscribeName.getText().toString());
        click(detail, R.id.tv_renew_protocol);
        assertEquals("http://portal.lornevik-demo.example/protocol/auto-renew",
                Jobs.nextIntent(detail).getStringExtra("KEY_PROTOCOL_LINK_URL"));
        click(detail, R.id.tv_subscribe_operate);
        // The operate button cancels; the test waits for is_subscribe to drop to 0 on the backend.
        await(() -> member().get("is_subscribe").getAsInt() == 0);
    }

    /** A monthly subscription bought in Play (the billing stand-in's and the backend's test records), posted by the VIP centre. */
    private void buyInPlay() throws Exception {
        // The billing client and the backend must both hold token-1; the VIP centre posts the
        // billing purchase to the backend when it opens.
        BillingClient.recordPurchaseForTest("com.lornevik.subscribe.month", "token-1");
        standIn.backend.recordPurchaseForTest("purchases", "{\"token\": \"token-1\"}");
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // Opening the VIP centre with a recorded purchase must start SubscribeSuccessActivity;
        // next waits for it.
        next(vip, SubscribeSuccessActivity.class);
    }

    /** Coins the demo user bought outside the app, recorded at the stand-in by the test. */
    private void buyCoins(String title, int qty) {
        // customer_id 1001 matches the id Jobs.loggedIn stores, so the grant belongs to the demo
        // user; title and qty are spliced into the JSON text.
        standIn.backend.recordPurchaseForTest("lgp_history", "{\"customer_id\": \"1001\", \"title\": \"" + title
                + "\", \"qty\": " + qty + ", \"add_subtraction\": 1, \"date_added\": \"2024-01-01 09:00:00\"}");
    }

    /** The first goods' exchange page, opened from the personal centre once it shows the balance. */
    private VirtualComboDetailActivity goodsDetail() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Waits for both goods rows and for lgpAmount to be zero or more, taken as the balance
        // having arrived.
        await(() -> center.rvVirtualCombo.getChildCount() == 2 && center.lgpAmount >= 0);
        // The first goods row opens its exchange page, which next returns.
        center.rvVirtualCombo.getChildAt(0).performClick();
        return next(center, VirtualComboDetailActivity.class);
    }

    private JsonObject member() {
        // The nested member object of the demo user's backend record; tests read its due and
        // is_subscribe fields.
        return standIn.backend.user("demo@example.com").getAsJsonObject("member");
    }
}
