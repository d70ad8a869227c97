/*
 * Shows the screen after a successful LGP exchange: onCreate sets the page title, and tapping
 * either the back icon or the back text finishes the activity.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;

public class VirtualExchangeSuccessActivity extends BaseActivity {
    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;

    /**
     * Both ids route to this one handler, so either tap closes the screen.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_back})
    public void back() {
        finish();
    }

    private void initViews(){
        tvPageTitle.setText(R.string.login_exchange_success);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_virtual_exchange_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
