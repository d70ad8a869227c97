/*
 * Base behaviour for the home screen. On create it registers for EventBus and connectivity
 * broadcasts, asks the presenter to start its services, and asks it to load every stored IPTV
 * domain; on destroy it undoes both registrations. Presenter callbacks write refreshed IPTV info
 * into the database. When the refreshed entry is the current one, they rebuild the feature bit
 * flags and pass a new IptvItem to the subclass. Back presses either post an event to leave full
 * screen or go through a double-press-to-exit check.
 */
package com.lornevik.login.ui.activity;

import android.app.Dialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.common.receiver.NetStateChangeReceiver;
import com.lornevik.login.R;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.UpdateResponse;
import com.lornevik.login.net.response.info.IPTVInfo;

import app.iptv.IptvItem;
import app.iptv2.IptvContract;
import app.iptv2.IptvPresenter;
import app.event.BaseModel;
import app.event.BoolHolder;
import app.ui.dialog.UpdateDialog;
import app.util.ActivityUtils;
import app.util.CryptoUtil;
import app.util.ScreenUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UrlUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 *
 */

public abstract class HomeBaseActivity extends BaseMVPActivity<IptvPresenter, IptvContract.IptvView> implements IptvContract.IptvView {

    /**
     * Each feature has its own bit: live 1, vod 2, short TV 4, web 8. An entry with live and web
     * enabled gives flags 9.
     */
    public static final int FLAG_LIVE = 1;
    public static final int FLAG_VOD = FLAG_LIVE << 1;
    public static final int FLAG_SHORT_TV = FLAG_VOD << 1;
    public static final int FLAG_WEB = FLAG_SHORT_TV << 1;
    /**
     * Epoch milliseconds of the last back press that showed the exit toast; 0 means there has not
     * been one.
     */
    public long lastBackPressTime = 0;
    /**
     * Only updateFlags rebuilds this. It stays 0 until loadCurrentIptv finds a current entry.
     */
    public int flags;
    public NetStateChangeReceiver netStateReceiver;
    public boolean isFullScreen;

    /**
     * Sends one presenter request per stored entry, in the order the database returns them; an
     * empty table sends none.
     */
    private void loadIptvDomains() {
        List<IPTVEntity> list = DbManager.getInstance().getAllIPTV();
        for (IPTVEntity iptv : list) {
            Logger.d("domain name:" + iptv.getDomainName());
            presenter.loadDomain(iptv.getDomainName());
        }
    }

    private void registerNetReceiver() {
        netStateReceiver = new NetStateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netStateReceiver, filter);
    }

    private void initServices() {
        presenter.lookupIpInfo();
        presenter.initDatabase();
        presenter.initPlayer();
        presenter.initUpgrade();
    }

    private void unregisterNetReceiver() {
        if (netStateReceiver != null) unregisterReceiver(netStateReceiver);
    }

    /**
     * Returns null without touching flags when there is no current entry, so flags keep their
     * earlier value.
     */
    public IptvItem loadCurrentIptv() {
        IPTVEntity entity = getCurrentIptv();
        if (entity == null) {
            return null;
        }
        updateFlags(entity);
        Logger.d("live:"+isLive()+",vod:"+isVod()+",shortTv:"+isShortTv()+",web:"+isWeb());
        // The item carries no web flag; callers read that through isWeb.
        return new IptvItem(entity.getName(), entity.getImage(), entity.getIptvId(), entity.getIs_live(), entity.getIs_vod(), entity.getIs_short_tv());
    }

    public boolean isSecondBackPress() {
        // Example: presses at 5000 ms and 5600 ms. The first shows the toast, stores 5000 and
        // returns false. The second sees a gap of 600, which is at most 1000, and returns true. A
        // true result does not update the stored time.
        if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
            ToastUtils.showShortResToast(R.string.login_exit_after_twice);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            return true;
        }
        return false;
    }

    public IPTVEntity getCurrentIptv() {
        return DbManager.getInstance().getCurrIPTV();
    }

    public boolean isLive() {
        return (flags & FLAG_LIVE) != 0;
    }

    public boolean isShortTv() {
        return (flags & FLAG_SHORT_TV) != 0;
    }

    public boolean isVod() {
        return (flags & FLAG_VOD) != 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFullScreenEvent(BoolHolder event) {
        // The field is updated before the hook runs, so the subclass can read the new state
        // through isFullScreen inside onFullScreenChanged.
        isFullScreen = event.enabled;
        onFullScreenChanged(isFullScreen);
        Logger.d("isFullScreen:"+isFullScreen);
    }

    public boolean isWeb() {
        return (flags & FLAG_WEB) != 0;
    }

    @Override
    public void showIptvUpdated(SnacaResponse response) {
        IPTVInfo info = response.data;
        UrlUtils.UrlResult result = UrlUtils.parse(info.domain_name);
        // An unparseable domain ends the refresh silently. The id comes from the parsed domain
        // name, the same way IPTVAddActivity derives it when saving, so the lookup finds that row.
        if (!result.isLegal()) return;
        String domainId = CryptoUtil.generateId(result.getDomainName());
        IPTVEntity entity = DbManager.getInstance().getIPTV(domainId);
        // If no row exists for this domain, the response is ignored and no hook runs.
        if (entity != null) {
            Logger.d("refresh success id is："+domainId+",domain_name："+result.getDomainName()+",info:"+ info.toString());
            entity.setImage(info.image);
            entity.setName(info.name);
            entity.setIs_live(info.is_live);
            entity.setIs_vod(info.is_vod);
            entity.setIs_short_tv(info.is_shorttv);
            entity.setUrl(info.url);
            entity.setIs_web(info.is_web);
            entity.setPayment_method(info.payment_method);
            DbManager.getInstance().insertIPTV(entity);
            // Runs after the store, so the subclass sees the updated row.
            onDataRefreshed();
            // loadCurrentIptv runs again only when the refreshed entry is the current one, and that
            // also recomputes flags.
            if (isCurrentIptv(domainId)) {
                Logger.d("curr:"+entity.getDomainName());
                onCurrentIptvChanged(loadCurrentIptv());
            }
        }
    }

    @Override
    public void onBackPressed() {
        Logger.d("onBackPressed isFullScreen:"+isFullScreen);
        // While in full screen, back only posts a BaseModel event and does not count toward the
        // exit check.
        if (isFullScreen) {
            EventBus.getDefault().post(new BaseModel());
        } else if (isSecondBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, along with the connectivity receiver.
        EventBus.getDefault().register(this);
        registerNetReceiver();
        initServices();
        loadIptvDomains();
        DisplayMetrics displayMetrics =  ScreenUtils.getDisplayMetrics(this);
        Log.e("screen", "density:"+displayMetrics.density+",densityDpi:"+displayMetrics.densityDpi+",widthPixels:"+displayMetrics.widthPixels);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips this when registerNetReceiver never ran.
        unregisterNetReceiver();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showUpdateMessage(String msg) {
        Logger.d("msg:" + msg);
    }

    @Override
    public IptvPresenter createPresenter() {
        return new IptvPresenter();
    }

    public abstract void onDataRefreshed();

    public abstract void onCurrentIptvChanged(IptvItem item);

    public abstract void onFullScreenChanged(boolean fullScreen);

    public boolean isCurrentIptv(String iptvId) {
        IPTVEntity current = DbManager.getInstance().getCurrIPTV();
        // Returns false when there is no current entry.
        return current != null && TextUtils.equals(iptvId, current.getIptvId());
    }

    @Override
    public void showUpdateInfo(UpdateResponse.UpdateInfo data) {
        // An update value of 2 makes the dialog forced. Confirm then leaves it open, and pressing
        // back in the dialog finishes the activity.
        boolean isForce = data.update == 2;
        UpdateDialog dialog = new UpdateDialog(this, isForce);
        dialog.setDialogTitle(getResources().getString(R.string.login_app_update_msg));
        dialog.setMessage(data.document);
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onConfirm(Dialog dlg) {
                if (!isForce) dlg.dismiss();
                // Opens this app's store page, naming the Google Play package as the app to use.
                ActivityUtils.openMarket(HomeBaseActivity.this, ActivityUtils.getPackageName(), "com.android.vending");
            }

            @Override
            public void onCancel(Dialog dlg) {
                dlg.dismiss();
            }

            @Override
            public void onBackPressed() {
                HomeBaseActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void showUpdateIptvError(String msg) {

    }

    private void updateFlags(IPTVEntity entity) {
        // Cleared first so that a feature turned off on the server loses its bit. Only the value 1
        // sets a bit; any other value leaves it clear.
        flags = 0;
        if (entity.getIs_live() == 1) {
            flags |= FLAG_LIVE;
        }
        if (entity.getIs_vod() == 1) {
            flags |= FLAG_VOD;
        }
        if (entity.getIs_short_tv() == 1) {
            flags |= FLAG_SHORT_TV;
        }
        if (entity.getIs_web() == 1) {
            flags |= FLAG_WEB;
        }
    }
}
