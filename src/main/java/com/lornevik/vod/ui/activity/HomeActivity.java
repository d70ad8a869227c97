/*
 * Screen whose only behavior beyond BaseActivity is supplying the home layout.
 */
package com.lornevik.vod.ui.activity;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.vod.R;

public class HomeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.vod_home_activity;
    }
}
