/*
 * Shows the membership center page. onCreate builds the subscribe dialog and billing manager, then
 * asks the presenter for both protocols, the membership state and the pay methods while the web
 * view loads the center page. Presenter results come back through the show callbacks into
 * subscribeDialog, isSubscribed and membershipTypeName. A method picked in the dialog returns
 * through onResult, which starts a purchase. An acknowledged purchase is posted to the server via
 * the presenter unless isSubscribed is true, and onPostSuccess then opens the success screen.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.ProtocolInfo;
import com.lornevik.login.net.response.info.UserMembership;
import com.lornevik.login.net.response.info.VipMethodInfo;

import app.util2.SpUtils;
import app.util.Logger;
import app.util.ToastUtils;
import d.j.e.f.b.membership.MembershipContract;
import d.j.e.f.b.membership.MembershipPresenter;
import app.login.subscribe.billing.BillingCallback;
import app.login.subscribe.billing.SubscriptionManager;
import login.ui.dialog.SubscribeDialog;
import app.login.subscribe.listener.SubscribeListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * 描述：VIP中心界面
 */
@Route(path = "/vip/vip_center")
public class VipCenterActivity extends BaseMVPActivity<MembershipPresenter, MembershipContract.View2>
        implements MembershipContract.View2, SubscribeListener, BillingCallback {
    /**
     * Passed as the page type to loadVipMethods when the pay methods are requested.
     */
    public static final int PAGE_TYPE_VIP = 1;
    // 自动续订协议
    public static final int PROTOCOL_AUTO_RENEW = 2;
    // 会员协议
    public static final int PROTOCOL_MEMBER = 3;
    // VIP中心的路径
    public static final String VIP_CENTER_PATH = "bigMemberRecharge/bigMemberPageShow";
    // 判断是否在订阅中的标志
    public static final String SUBSCRIBE_FLAG_KEY = "KEY_IS_IN_SUBSCRIBE";
    @BindView(R2.id.web_detail)
    public WebView webDetail;// 网页
    @BindView(R2.id.tv_open_subscribe)
    public TextView tvOpenSubscribe;// 开通订阅
    // 订阅框
    public SubscribeDialog subscribeDialog;
    /**
     * Created in initSubscription and used by onResult to start a purchase; it is handed this
     * activity, which implements BillingCallback.
     */
    public SubscriptionManager purchaseHelper;
    // 判断是否在订阅中，用于做限制，不允许重复购买
    public boolean isSubscribed = false;
    // 会员类型
    public String membershipTypeName;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_vip_center;
    }

    /**
     * 初始化控件
     */
    private void initSubscription() {
        // 获取是否正在订阅
        isSubscribed = getIntent().getBooleanExtra(SUBSCRIBE_FLAG_KEY, false);
        Logger.debug("isInSubscribe:" + isSubscribed);
        subscribeDialog = new SubscribeDialog(this);
        subscribeDialog.setListener(this);
        // A cached method list from an earlier visit fills the dialog before any network reply. An
        // empty or absent cache leaves the dialog without methods until showVipMethods runs.
        String payListJson = SpUtils.getDefaultInstance().getString("KEY_SUBSCRIBE_PAY_LIST");
        if (!TextUtils.isEmpty(payListJson)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // VipMethod objects rather than maps.
            Type type = new TypeToken<List<VipMethodInfo.VipMethod>>() {
            }.getType();
            List<VipMethodInfo.VipMethod> methods = new Gson().fromJson(payListJson, type);
            subscribeDialog.setMethods(methods);
        }
        purchaseHelper = new SubscriptionManager(this, this);
    }

    public String getVipCenterUrl() {
        // Joins language and country with an underscore; for example, English in the US gives
        // en_US, so the URL ends with lang=en_US.
        String language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        return "http://portal.example/" + VIP_CENTER_PATH + "?lang=" + language;
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R2.id.tv_redeem_code)
    public void redeemCode(){
        BaseActivity.launch(this, RedeemCodeActivity.class);
    }

    @Override
    public MembershipPresenter createPresenter() {
        return new MembershipPresenter();
    }

    @OnClick(R2.id.tv_open_subscribe)
    public void openSubscribe() {
        // When isMember() is false, LoginActivity opens instead. A repeat purchase is refused while
        // isSubscribed is true, and the dialog opens only if it holds methods.
        if (isMember()) {
            if (isSubscribed) {
                // 已经订阅过了
                ToastUtils.showShortResToast(R.string.login_subscribe_repeat);
            } else {
                if (subscribeDialog.hasMethods()) {
                    subscribeDialog.show();
                } else {
                    ToastUtils.showShortResToast(R.string.login_subscribe_list_get_failed);
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void showMembership(UserMembership.Membership membership) {
        // Only an is_subscribe value of 1 counts as subscribed; any other value clears the flag,
        // so a reload in onRestart can also unlock purchasing again.
        isSubscribed = membership.is_subscribe == 1;
        membershipTypeName = membership.type_name;
    }

    @Override
    public void showMembershipError(String msg) {

    }

    @Override
    public void showProtocolInfo(int type, ProtocolInfo info) {
        // Only the member and auto-renew protocol types are handled; any other type is ignored.
        if (type == PROTOCOL_MEMBER) {
            subscribeDialog.setVipProtocolUrl(info.h5_url);
            Logger.debug("nimbus protocol:" + info.h5_url);
        } else if (type == PROTOCOL_AUTO_RENEW) {
            subscribeDialog.setAutoRenewUrl(info.h5_url);
            Logger.debug("auto renew protocol:" + info.h5_url);
        }
    }

    @Override
    public void showProtocolError(String msg) {

    }

    @Override
    public void onUserCancelled() {
        // A user cancel is only logged; no toast or state change follows.
        Logger.error("Purchases Cancel By User");
    }

    @Override
    public void onPostSuccess() {
        Logger.debug("open vip success");
        startActivity(new Intent(this, SubscribeSuccessActivity.class));
    }

    @Override
    public void showPostError(String msg) {
        Logger.debug("check error, open vip failed, msg：" + msg);
        ToastUtils.showShortToast(msg);
    }

    private void loadVipCenter(){
        // Each reply updates its own part: protocol URLs and methods go into subscribeDialog, and
        // membership goes into isSubscribed and membershipTypeName.
        presenter.loadProtocol(PROTOCOL_AUTO_RENEW);
        presenter.loadProtocol(PROTOCOL_MEMBER);
        presenter.loadMembership();
        presenter.loadVipMethods(PAGE_TYPE_VIP);
        // Sets an opaque black background before the page starts loading.
        webDetail.setBackgroundColor(0xff000000);
        webDetail.loadUrl(getVipCenterUrl());
    }

    @Override
    public void showVipError(String msg) {
    }

    @Override
    public void showVipMethods(VipMethodInfo info) {
        // A null reply or list keeps whatever methods the dialog already holds, including ones
        // restored from the cache.
        if (info == null || info.list == null) {
            return;
        }
        subscribeDialog.setMethods(info.list);
        // Cached so the next launch can fill the dialog in initSubscription before loading.
        SpUtils.getDefaultInstance().putString("KEY_SUBSCRIBE_PAY_LIST", new Gson().toJson(info.list));
    }

    @Override
    public void onReadyChanged(boolean ready) {

    }

    @Override
    public void onPurchaseAcknowledged(String msg) {
        Logger.debug("subscribe process has complete, please check result from web server");
        // The purchase message goes to the server only while isSubscribed is false; the result
        // returns via onPostSuccess or showPostError.
        if (!isSubscribed) {
            presenter.postAndroid(msg);
        }
    }

    @Override
    public void onPurchaseError(int errorCode) {
        // Error code 7 produces no toast; every other code shows the same generic message.
        if (errorCode != 7) {
            ToastUtils.showShortToast("Purchases Error");
        }
    }

    @Override
    public void onResult(String productId) {
        // Receives the product id from the subscribe dialog, whose listener is this activity. A
        // false return from launchPurchase is only logged, with no message to the user.
        if (!purchaseHelper.launchPurchase(productId)) {
            Logger.debug("launch subscribe failed");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSubscription must run before loadVipCenter. The presenter callbacks write into
        // subscribeDialog, and onResult uses purchaseHelper, both of which are created there.
        initSubscription();
        loadVipCenter();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.debug("onRestart");
        // Reloading on return refreshes isSubscribed and membershipTypeName, and only does so when
        // isMember() is true.
        if (isMember()) {
            presenter.loadMembership();
        }
    }

}
