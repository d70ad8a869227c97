/*
 * Shows one subscription's details and lets the user either cancel it or open a page explaining
 * how to cancel. onCreate creates the loading dialog, then loadDetail reads the id from the intent
 * and asks the presenter for the detail. The presenter answers through showSubscribeDetail, which
 * fills every view and stores info and canUnsubscribe, and the two click handlers read that shared
 * state. Until that answer arrives, renewProtocol and howToUnsubscribe return at once because info
 * is still null.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.SubscribeDetailInfo;

import app.ui.dialog.LoadingDialog;
import app.util.ToastUtils;
import app.util2.ImageLoader2;
import app.login.subscribedetail.SubscribeDetailContract;
import app.login.subscribedetail.SubscribeDetailPresenterImpl;

/**
 * Shows one subscription, loaded by the id passed under SUBSCRIBE_ID_KEY. The loading dialog stays
 * up until the presenter answers with showSubscribeDetail or showDetailError.
 */
public class SubscribeDetailActivity extends BaseMVPActivity<SubscribeDetailPresenterImpl, SubscribeDetailContract.SubscribeDetailView> implements SubscribeDetailContract.SubscribeDetailView {

    public static final String SUBSCRIBE_ID_KEY = "KEY_SUBSCRIBE_ID";
    @BindView(R2.id.tv_opening_time_value)
    public TextView tvOpeningTimeValue;
    @BindView(R2.id.tv_next_billing_date_value)
    public TextView tvNextBillingDataValue;
    @BindView(R2.id.tv_subscription_period_value)
    public TextView tvSubscriptionPeriod;
    @BindView(R2.id.tv_pay_method_value)
    public TextView tvPayMethodValue;
    @BindView(R2.id.tv_cost_value)
    public TextView tvCostValue;
    @BindView(R2.id.iv_subscribe_icon)
    public ImageView ivSubscribeIcon;
    @BindView(R2.id.tv_renew_protocol)
    public TextView tvRenewProtocol;
    @BindView(R2.id.tv_subscribe_operate)
    public TextView tvSubscribeOperate;
    @BindView(R2.id.tv_cancel_subscribe_desc)
    public TextView tvCancelSubscribeDesc;
    @BindView(R2.id.tv_subscribe_name)
    public TextView tvSubscribeName;
    @BindView(R2.id.tv_subscribe_desc)
    public TextView tvSubscribeDesc;
    /**
     * Set only in showSubscribeDetail; it stays null until the presenter answers, and the click
     * handlers treat null as "not loaded yet".
     */
    public SubscribeDetailInfo info;
    /**
     * Derived from info.Unsubscribe; it picks the operate button's label and whether a click on it
     * cancels or opens a help page.
     */
    public boolean canUnsubscribe;
    /**
     * Created in onCreate before loadDetail runs, because loadDetail shows it straight away.
     */
    public LoadingDialog loadingDialog;

    private void loadDetail() {
        loadingDialog.show();
        // getStringExtra returns null when no id was put under SUBSCRIBE_ID_KEY; the value goes to
        // the presenter unchecked.
        String subscribeId = getIntent().getStringExtra(SUBSCRIBE_ID_KEY);
        presenter.loadSubscribeDetail(subscribeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_acitivity_subscribe_detail;
    }

    @Override
    public SubscribeDetailPresenterImpl createPresenter() {
        return new SubscribeDetailPresenterImpl();
    }

    @Override
    public void showDetailError(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void showCancelError(String msg) {

    }

    @Override
    public void showSubscribeDetail(SubscribeDetailInfo info) {
        loadingDialog.dismiss();
        this.info = info;
        // Underlines the auto-renew agreement label so it reads as a link to the page
        // renewProtocol opens.
        tvRenewProtocol.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOpeningTimeValue.setText(info.start_time);
        tvNextBillingDataValue.setText(info.next_times_due_time);
        // TextUtils.equals is null-safe, and only the exact string "month" selects the monthly
        // label; "year", "Month" or null all show the yearly period.
        boolean isMonth = TextUtils.equals(info.subscribe_type, "month");
        tvSubscriptionPeriod.setText(getString(isMonth ? R.string.login_month_period : R.string.login_year_period));
        tvPayMethodValue.setText(info.subscribe_method);
        // Joins currency and price with no separator, so "$" and "9.99" display as "$9.99".
        tvCostValue.setText(String.format("%s%s", info.currency, info.price));
        ImageLoader2.getInstance().loadImage(this, info.goods_image, ivSubscribeIcon);
        tvSubscribeName.setText(info.goods_name);
        // A null or empty description leaves the layout's existing text; otherwise the HTML markup
        // is rendered as styled text.
        if (!TextUtils.isEmpty(info.goods_desc))
            tvSubscribeDesc.setText(Html.fromHtml(info.goods_desc));

        // Only the exact string "Yes" enables cancelling; "yes", "No" or null all lead to the
        // how-to-cancel path.
        canUnsubscribe = TextUtils.equals(info.Unsubscribe, "Yes");
        // The operate button is revealed only here, so it appears once details have loaded.
        tvSubscribeOperate.setVisibility(View.VISIBLE);
        tvSubscribeOperate.setText(canUnsubscribe ? R.string.login_cancel_subscribe : R.string.login_how_to_cancel_subscribe);
        if (canUnsubscribe)
            tvCancelSubscribeDesc.setVisibility(View.VISIBLE);
        else tvCancelSubscribeDesc.setVisibility(View.GONE);
        // The tips text is set in both cases; when cancelling is not possible it is simply hidden.
        tvCancelSubscribeDesc.setText(info.tips);
    }

    @Override
    public void showCancelSuccess() {
        ToastUtils.showShortResToast(R.string.login_unsubscribe_success);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        loadDetail();
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R2.id.tv_renew_protocol)
    public void renewProtocol() {
        // Ignores taps that come before showSubscribeDetail has stored info.
        if (info == null) {
            return;
        }

        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("PROTOCOL_PAGE_TITLE", getString(R.string.login_auto_renew_protocol));
        intent.putExtra("KEY_PROTOCOL_LINK_URL", info.AutomaticRenewalAgreement_h5_url);
        startActivity(intent);
    }

    public void cancel() {
        // Needs info to be set already, since it reads the payment method from it; no caller in
        // this class invokes it.
        presenter.cancelSubscribe(info.subscribe_method);
    }

    @OnClick(R2.id.tv_subscribe_operate)
    public void howToUnsubscribe() {
        if (info == null) {
            return;
        }

        // Cancellation goes through the presenter with the payment method. On success,
        // showCancelSuccess shows a toast.
        if (canUnsubscribe) {
            presenter.cancelSubscribe(info.subscribe_method);
            return;
        }

        // Not cancellable: opens ProtocolActivity titled "how to cancel" with the help URL from
        // the detail.
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("PROTOCOL_PAGE_TITLE", getString(R.string.login_how_to_cancel_subscribe));
        intent.putExtra("KEY_PROTOCOL_LINK_URL", info.HowToUnsubscribe_h5_url);
        startActivity(intent);
    }
}
