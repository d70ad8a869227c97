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

import app.login.subscribedetail.SubscribeDetailPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member jobs: personal centre, coin goods, redeem code, VIP purchase, subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void fresh() throws Exception {
        Jobs.fresh();
        Jobs.loggedIn();
    }

    @After
    public void noPurchases() {
        BillingClient.clearPurchasesForTest();
    }

    @Test
    public void personalCenterShowsTheUserCoinsMembershipAndGoods() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        await(() -> center.adapter.getData().size() == 2 && center.tvLgpAmount.getText().length() > 0
                && center.tvExpireTime.getText().length() > 0);
        assertEquals("Demo", center.tvNickName.getText().toString());
        assertEquals("120", center.tvLgpAmount.getText().toString());
        String due = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(member().get("due").getAsLong()));
        assertTrue(center.tvExpireTime.getText().toString(), center.tvExpireTime.getText().toString().contains(due));
    }

    @Test
    public void coinGoodsAreExchangedFromThePersonalCenter() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        await(() -> center.rvVirtualCombo.getChildCount() == 2 && center.lgpAmount == 120);
        center.rvVirtualCombo.getChildAt(0).performClick();
        VirtualComboDetailActivity detail = next(center, VirtualComboDetailActivity.class);
        await(() -> "50 LGP".equals(detail.tvLongCoin.getText().toString()));
        click(detail, R.id.tv_exchange);
        Jobs.confirmDialog(R.id.tv_dialog_sure);
        next(detail, VirtualExchangeSuccessActivity.class);
        assertEquals(70, standIn.backend.user("demo@example.com").get("longcoinQty").getAsInt());
    }

    @Test
    public void theCoinHistoryListsTheLedgerNewestFirst() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(center, R.id.rl_lgp);
        LGPDetailActivity history = next(center, LGPDetailActivity.class);
        await(() -> history.rvLGPHistory.getChildCount() == 2);
        TextView first = history.rvLGPHistory.getChildAt(0).findViewById(R.id.tv_lgp_history_title);
        assertEquals("Daily check-in", first.getText().toString());
    }

    @Test
    public void aCoinHelpLinkOpensItsWebPage() throws Exception {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(center, R.id.tv_how_to_get);
        LGPIntroduceActivity help = next(center, LGPIntroduceActivity.class);
        await(() -> "http://portal.lornevik-demo.example/lgp/how-to-get".equals(shadowOf(help.webView).getLastLoadedUrl()));
    }

    @Test
    public void redeemCodeFromTheVipCenterAddsMembershipTime() throws Exception {
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        long due = member().get("due").getAsLong();
        click(vip, R.id.tv_redeem_code);
        RedeemCodeActivity redeem = next(vip, RedeemCodeActivity.class);
        RedeemCodeInputFragment input = (RedeemCodeInputFragment) redeem.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        type(input.etRedeemCode, "LORNEVIK2024");
        input.getView().findViewById(R.id.tv_exchange).performClick();
        await(() -> redeem.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof RedeemCodeSuccessFragment);
        Fragment success = redeem.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        String shown = ((RedeemCodeSuccessFragment) success).tvExchangeResult.getText().toString();
        assertTrue(shown, shown.contains("1 month"));
        assertEquals(due + 30 * 24 * 3600_000L, member().get("due").getAsLong());
    }

    @Test
    public void vipCenterOffersTheMethodsToALoggedInUserAndBillingAnswersUnpaid() throws Exception {
        unsubscribed();
        long due = member().get("due").getAsLong();
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        await(() -> vip.subscribeDialog.hasMethods() && vip.subscribeDialog.methods.size() == 2);
        click(vip, R.id.tv_open_subscribe);
        assertNull(shadowOf(vip).peekNextStartedActivity()); // logged in: no login page
        assertTrue(vip.subscribeDialog.isShowing());
        assertEquals("Monthly VIP", ((TextView) vip.subscribeDialog.findViewById(R.id.rv_subscribe_list)
                .findViewById(R.id.tv_subscribe_name)).getText().toString());
        vip.subscribeDialog.payButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertEquals(vip.getString(R.string.login_subscribe_launch_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(due, member().get("due").getAsLong());
    }

    @Test
    public void aPurchaseRecordedInPlayIsPostedAndOpensTheSuccessPage() throws Exception {
        unsubscribed(); // a renewal while subscribed is not posted (VipCenterActivity.onPurchaseAcknowledged)
        BillingClient.recordPurchaseForTest("com.lornevik.subscribe.month", "token-1");
        long due = member().get("due").getAsLong();
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        next(vip, SubscribeSuccessActivity.class);
        assertEquals(due + 30 * 24 * 3600_000L, member().get("due").getAsLong());
    }

    @Test
    public void subscriptionIsCancelledFromTheSubscribeList() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_subscribe_manager);
        SubscribeListActivity list = next(setting, SubscribeListActivity.class);
        await(() -> list.rvSubscribeList.getChildCount() == 1);
        list.rvSubscribeList.getChildAt(0).performClick();
        SubscribeDetailActivity detail = next(list, SubscribeDetailActivity.class);
        await(() -> detail.info != null);
        assertEquals("Monthly VIP", detail.tvSubscribeName.getText().toString());
        click(detail, R.id.tv_subscribe_operate);
        await(() -> member().get("is_subscribe").getAsInt() == 0);
    }

    /** The demo user's auto-renewal cancelled, through the app's own presenter. */
    private void unsubscribed() throws Exception {
        new SubscribeDetailPresenterImpl().cancelSubscribe("google");
        await(() -> member().get("is_subscribe").getAsInt() == 0);
    }

    private JsonObject member() {
        return standIn.backend.user("demo@example.com").getAsJsonObject("member");
    }
}
