/*
 * Activity that only supplies live_home_activity to BaseActivity as its layout.
 */
package com.lornevik.live.ui.activity;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.live.R;

public class HomeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.live_home_activity;
    }
}
