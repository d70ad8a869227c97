/*
 * Shows the redeem-success screen. onCreate sets the page title and places a
 * RedeemCodeSuccessFragment, built from a fixed string resource, into fl_fragment.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.ui.fragment.RedeemCodeSuccessFragment;

public class SubscribeSuccessActivity extends BaseActivity {


    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;

    private void initSuccessView() {
        // The message comes from a string resource, not from the intent.
        showRedeemSuccess(getString(R.string.login_lgp_send_msg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_subscribe_success;
    }

    public void showRedeemSuccess(String result) {
        tvPageTitle.setText(getString(R.string.login_exchange_success));
        // replace swaps out whatever fragment fl_fragment already holds, so a second call replaces
        // the fragment instead of stacking another.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, RedeemCodeSuccessFragment.newInstance(result)).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSuccessView();
    }

}
