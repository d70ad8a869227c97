/*
 * Hosts MallFragment as the screen routed at /mall/home. The KEY_MALL_INFO bundle from the
 * launching intent becomes the fragment's arguments, and bundles from later intents are forwarded
 * to the same fragment. The back key first steps back through the web history and closes the
 * activity only when none is left.
 */
package com.lornevik.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornevik.bll.ui.base.BllBaseActivity;
import com.lornevik.mall.R;
import com.lornevik.mall.ui.fragment.MallFragment;

import app.util.Logger;

@Route(path = "/mall/home")
public class MallActivity extends BllBaseActivity {

    public MallFragment mallFragment = new MallFragment();

    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_mall;
    }

    @Override
    public void onBackPressed() {
        // goBackInWebIfPossible returns false after stepping back in the WebView, so the activity
        // stays open; true means no web history is left.
        if(mallFragment.goBackInWebIfPossible()){
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle may be null; the fragment then loads the home page and sends no SHOW_DETAIL after
        // PAGE_READY.
        Bundle bundleArgs = getIntent().getBundleExtra("KEY_MALL_INFO");
        mallFragment.setArguments(bundleArgs);
        // setArguments must run before this commit so that initHomeUrlAndBridge can read the
        // bundle when the fragment's activity is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, mallFragment, "mall").commit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getBundleExtra("KEY_MALL_INFO");
        Logger.log("extra:" + bundle);
        // A new intent without the bundle changes nothing in the page.
        if (bundle == null) return;
        if(mallFragment != null){
            mallFragment.handleNewBundle(bundle);
        }
    }
}
