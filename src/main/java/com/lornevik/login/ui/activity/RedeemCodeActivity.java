/*
 * Hosts the redeem-code flow in one fragment container. onCreate shows the input fragment and its
 * title, and showSuccess swaps in the success fragment and retitles the page. The success message
 * is built from the two values passed to showSuccess.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.ui.fragment.RedeemCodeInputFragment;
import com.lornevik.login.ui.fragment.RedeemCodeSuccessFragment;

public class RedeemCodeActivity extends BaseActivity {

    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_redeem_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInputFragment();
    }

    private void showInputFragment() {
        tvPageTitle.setText(getString(R.string.login_redeem_page_title));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment, RedeemCodeInputFragment.newInstance())
                .commit();
    }

    /**
     * Both strings are formatted into login_exchange_vip_result in order, remaining score first,
     * then days. replace removes the input fragment from the container.
     */
    public void showSuccess(String remainedScore, String exchangedDays) {
        tvPageTitle.setText(getString(R.string.login_exchange_success));
        String message = getString(R.string.login_exchange_vip_result, remainedScore, exchangedDays);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment, RedeemCodeSuccessFragment.newInstance(message))
                .commit();
    }


    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }
}
