/*
 * Startup screen that opens HomeActivity and finishes itself in onCreate, so its own layout is
 * shown at most briefly. Its buttons launch IPTVAddActivity or GuideActivity, and it finishes when
 * EVENT_FIRST_IPTV_ADDED arrives.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;

import java.util.Observable;
import app.login.constant.AppConstants;

public class InitiateActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_initiate;
    }

    @OnClick(R2.id.btn_add_iptv)
    public void addIPTV() {
        BaseActivity.launch(this, IPTVAddActivity.class);
    }

    @OnClick(R2.id.btn_guide)
    public void guide() {
        BaseActivity.launch(this, GuideActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish follows startActivity so this screen leaves the back stack, and back from Home
        // does not return here.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
        //禁用启动动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // Only Integer event arguments are examined here; every other argument is handled only by
        // super.update.
        if (arg instanceof Integer) {
            int event = (Integer) arg;
            if (event == AppConstants.Event.EVENT_FIRST_IPTV_ADDED) {
                finish();
            }
        }
    }

    private IPTVEntity getCurrentIptv() {
        return DbManager.getInstance().getCurrIPTV();
    }


}
