/*
 * Runs the home screen: a drawer listing saved IPTV sources, a bar naming the current source, and
 * a bottom navigation that swaps fragments inside R.id.fl_main. On creation it handles any deep
 * link in the launch intent, then builds the loading dialog, refreshes mall and privilege data for
 * members, wires the drawer list and resolves the current IPTV. If there is no current IPTV, it
 * shows the add-IPTV fragment in place of the tabs. Tabs are rebuilt per source from the inherited
 * isLive, isVod, isShortTv and isWeb checks. Observable codes, EventBus events, presenter
 * callbacks and activity results mostly lead into refreshCurrentIptv, reloadIptvList or
 * showAddIptvFlow, and each resume schedules a clipboard check for mall or register links.
 */
package com.lornevik.login.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.common.utils.NetworkUtils;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.info.IPTVInfo;
import com.lornevik.login.net.response.info.PrivilegesInfo;
import com.lornevik.login.net.response.info.TryOutInfo;
import com.lornevik.login.ui.adapter.IPTVSlideAdapter;
import com.lornevik.login.ui.fragment.IPTVAddFragment;
import com.lornevik.login.ui.fragment.WebFragment;

import app.account.AccountInfo2;
import app.account.DataStore;
import app.event.CommentModel;
import app.event.DetailModel;
import app.event.FeedModel;
import app.event.HomeModel;
import app.event.KeyValueHolder;
import app.event.ListModel;
import app.event.NameHolder;
import app.event.PairHolder;
import app.event.ReportModel;
import app.event.SearchModel;
import app.event.ShareModel;
import app.event.TextHolder;
import app.event.ToggleHolder;
import app.route.LoginNavigator;
import app.ui.dialog.LoadingDialog;
import app.util2.UrlParser;
import app.clipboard.ClipboardUtils;
import app.iptv.IptvItem;
import app.login.iptv.popup.IptvMorePopup;
import app.util.AesCrypto;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import app.login.constant.AppConstants;

/**
 * Acts as the click listener for drawer list items and as the listener for the current-IPTV "more"
 * popup (VIP, detail, contact).
 */
public class HomeActivity extends HomeBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, IptvMorePopup.PopupListener {

    /**
     * Request code for IPTVManagerActivity; onActivityResult acts on it only when the result is
     * RESULT_IPTV_CHANGED and data is non-null.
     */
    public static final int REQUEST_CODE_MANAGE_IPTV = 8001;
    public static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Maps tab tags to fragments. setupBottomNavigation rebuilds it for the current source, and
     * switchTab ignores any tag that is not a key here, so tabs for features the source lacks
     * cannot be shown. The same strings are used as FragmentManager tags, which lets the
     * get*Fragment helpers reuse fragments that were already added.
     */
    public HashMap<String, Fragment> fragmentsByTag = new HashMap<>();

    @BindView(R2.id.navigation_view)
    public BottomNavigationView navigationView;
    @BindView(R2.id.drawer_layout)
    public DrawerLayout drawer;
    @BindView(R2.id.rl_iptv_current)
    public RelativeLayout rlIptvCurrent;
    @BindView(R2.id.rl_mall)
    public RelativeLayout rlMall;

    @BindView(R2.id.rv_slide_iptv)
    public RecyclerView rvSlideIPTV;

    @BindView(R2.id.ll_search_view)
    public LinearLayout llSearchView;

    @BindView(R2.id.iv_add_iptv_mark)
    public View ivAddIptvMark;

    @BindView(R2.id.tv_iptv_name)
    public TextView tvIptvName;

    @BindView(R2.id.iv_more_point)
    public ImageView ivMorePoint;

    /**
     * Tag of the last tab shown. Only switchTab assigns it, and it is read by
     * getSelectedNavigationId to reselect that tab.
     */
    public String currentTag;

    public LoadingDialog loadingDialog;
    public IPTVAddFragment iptvAddFragment;
    public IPTVSlideAdapter iptvSlideAdapter;

    public List<IPTVEntity> iptvList = new ArrayList<>();

    /**
     * True when more than one tag is registered. While it is false, onFullScreenChanged leaves the
     * bottom navigation hidden.
     */
    public boolean hasMultipleTabs = false;
    /**
     * Set when the Mine tab sent the user to login; onRestart then moves the selection back to
     * currentTag if the user returned without becoming a member.
     */
    public boolean pendingLoginRedirect = false;
    /**
     * False while the add-IPTV page is showing. It gates bar visibility on rotation, the loading
     * dialog, the 196613 update code and navigation reselection.
     */
    public boolean hasCurrentIptv = true;


    /**
     * Maps menu ids to tags. The live item opens the web tab when isWeb() is true and the live tab
     * otherwise. It always returns true, so the item is marked selected even when switchTab
     * ignored the tag or redirected to login.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId() == R.id.navigation_short_video) {
                switchTab("VOD_SHORT_VIDEO_TAG");
            } else if (item.getItemId() == R.id.navigation_classify) {
                switchTab("VOD_CLASSIFY_TAG");
            } else if (item.getItemId() == R.id.navigation_search) {
                switchTab("VOD_SEARCH_TAG");
            } else if (item.getItemId() == R.id.navigation_live) {
                if (isWeb()) {
                    switchTab("WEB_TAG");
                } else {
                    switchTab("LIVE_TAG");
                }
            } else if (item.getItemId() == R.id.navigation_mine) {
                switchTab("VOD_MINE_TAG");
            }

            return true;
        }
    };

    @OnClick(R2.id.iv_scan_code)
    public void scanCode() {
        checkCameraPermissions();
    }

    /**
     * EasyPermissions calls this method again after a grant with PERMISSION_REQUEST_CODE, so the
     * scanner starts without a second tap.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void checkCameraPermissions() {
        String[] permissions = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // 有相机权限，可以使用扫码功能
            startScanCode();
        } else {
            // 申请相机权限
            EasyPermissions.requestPermissions(this,
                    getString(R.string.login_permission_camera),
                    PERMISSION_REQUEST_CODE,
                    permissions);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_home;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Does nothing before initHome has created the dialog.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            return;
        }

        loadingDialog.show();

    }

    private void dismissLoading() {
        if (loadingDialog == null) {
            return;
        }

        loadingDialog.dismiss();

    }

    /**
     * Integer arguments are app-wide event codes and Message arguments carry data. Both ADDED and
     * SORTED only reload the drawer list. CURRENT_IPTV_CHANGED re-resolves the whole current
     * source, and may fall into the add flow.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof Integer) {
            // app-wide event codes
            Integer code = (Integer) arg;
            if (code == AppConstants.Event.EVENT_CURRENT_IPTV_CHANGED) {
                refreshCurrentIptv();
            } else if (code == AppConstants.Event.EVENT_IPTV_ADDED) {
                reloadIptvList();
            } else if (code == AppConstants.Event.EVENT_SHOW_ADD_IPTV) {
                showAddIptvFlow();
            } else if (code == AppConstants.Event.EVENT_IPTV_SORTED) {
                reloadIptvList();
            } else if (code == 196613) {
                if (hasCurrentIptv) {
                    refreshCurrentIptv();
                }
            }
        } else if (arg instanceof Message) {
            Message msg = (Message) arg;
            // The register screen gets the SOURCE_MEMBER string from the message's data bundle.
            if (msg.what == AppConstants.Event.EVENT_OPEN_REGISTER) {
                Bundle bundle = msg.getData();
                openRegister(bundle.getString("SOURCE_MEMBER"));
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Undefined orientation is treated like landscape. Both branches are skipped on the add
        // page, so the add-page title bar keeps its visibility when the device rotates.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
            case Configuration.ORIENTATION_LANDSCAPE:
                if (hasCurrentIptv) {
                    hideCurrentIptvBar();
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (hasCurrentIptv) {
                    showCurrentIptvBar();
                }
                break;
        }
    }

    @OnClick(R2.id.fl_menu)
    public void moreIptv() {
        drawer.openDrawer(GravityCompat.START);
    }

    @OnClick(R2.id.rl_mall)
    public void mall() {
        drawer.closeDrawer(GravityCompat.START);

        LoginNavigator.navigateTo("/mall/home");
    }

    @OnClick(R2.id.fl_add_iptv)
    public void addIptv() {
        drawer.closeDrawer(GravityCompat.START);

        showAddIptvFlow();
    }

    /**
     * A non-member goes to login and the drawer stays open; only members close it and reach the
     * device list.
     */
    @OnClick(R2.id.fl_my_device)
    public void myDevice() {
        if (isMember()) {
            drawer.closeDrawer(GravityCompat.START);

            startActivity(new Intent(this, MyDeviceActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R2.id.fl_iptv_manager)
    public void managerIptv() {
        drawer.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, IPTVManagerActivity.class);
        // Started for a result so that onActivityResult can refresh the list or the current source
        // after edits.
        startActivityForResult(intent, REQUEST_CODE_MANAGE_IPTV);
    }

    @OnClick(R2.id.ll_search_view)
    public void toSearch() {
        LoginNavigator.navigateTo("/movie/activity");
    }

    @OnClick(R2.id.iv_more_point)
    public void moreAction(View view) {
        IptvMorePopup iptvMorePopup = new IptvMorePopup(this);
        iptvMorePopup.setListener(this);
        // The popup is pulled left by its own width and then pushed right by two-thirds of the
        // anchor. With a 300 px popup and a 90 px anchor, offsetX = -300 + 60 = -240, so the
        // popup's right edge sits 60 px into the anchor. offsetY = -height lifts it to the
        // anchor's top.
        int offsetX = -iptvMorePopup.getWidth() + view.getWidth() * 2 / 3;
        int offsetY = -view.getHeight();
        iptvMorePopup.showAsDropDown(view, offsetX, offsetY);
    }

    @OnClick(R2.id.fl_personal_profile)
    public void personalProfile() {
        drawer.closeDrawer(GravityCompat.START);

        if (isMember()) {
            BaseActivity.launch(this, PersonalCenterActivity.class);
        } else {
            BaseActivity.launch(this, LoginActivity.class);
        }
    }

    @OnClick(R2.id.ll_settings)
    public void settings() {
        drawer.closeDrawer(GravityCompat.START);

        BaseActivity.launch(this, SettingActivity.class);
    }

    private void startScanCode() {
        Intent cpIntent = new Intent(HomeActivity.this, ScanCodeActivity.class);
        startActivity(cpIntent);
    }

    /**
     * Members get their mall and privilege data refreshed each time the activity returns to the
     * foreground.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        refreshMallAndPrivilegesIfMember();

        // After a Mine-tab login redirect that did not result in membership, this reselects the
        // tab recorded in currentTag so the bar no longer highlights Mine.
        if (pendingLoginRedirect && !isMember()) {
            int navigationId = getSelectedNavigationId();
            navigationView.setSelectedItemId(navigationId);
        }
    }

    /**
     * Falls back to classify for any tag not listed, including VOD_MINE_TAG. So "VOD_MINE_TAG"
     * maps to navigation_classify, while "WEB_TAG" maps to navigation_live.
     */
    private int getSelectedNavigationId() {
        int navigationId = R.id.navigation_classify;
        switch (currentTag) {
            case "VOD_CLASSIFY_TAG":
                navigationId = R.id.navigation_classify;
                break;
            case "VOD_SEARCH_TAG":
                navigationId = R.id.navigation_search;
                break;
            case "LIVE_TAG":
            case "WEB_TAG":
                navigationId = R.id.navigation_live;
                break;
            case "VOD_SHORT_VIDEO_TAG":
                navigationId = R.id.navigation_short_video;
                break;
        }

        return navigationId;
    }

    /**
     * Clears the flag on every switch. Only the Mine tab needs login; when it is blocked, this
     * starts LoginActivity and returns true so switchTab stops.
     */
    private boolean redirectIfNotLoggedIn(String target) {
        pendingLoginRedirect = false;

        if (target.equals("VOD_MINE_TAG") && !isMember()) {
            pendingLoginRedirect = true;
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }

        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        Logger.log("data:" + data);

        handleDeepLink(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is refreshed, even for a RESULT_IPTV_CHANGED result.
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_MANAGE_IPTV && resultCode == IPTVManagerActivity.RESULT_IPTV_CHANGED) {
            boolean isDeleteCurrIPTV = data.getBooleanExtra("IS_DELETE_CURR_IPTV", false);


            Logger.log("isDeleteCurrIPTV:" + isDeleteCurrIPTV);

            // Removing the current source needs a full re-resolve, which may switch to the add
            // page; any other change only reloads the drawer list.
            if (isDeleteCurrIPTV) {
                refreshCurrentIptv();
            } else {
                reloadIptvList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deep link is handled before initHome, so a link can start its target activity before
        // the home content is built.
        handleLaunchIntent();
        initHome();
    }

    /**
     * Appends the stored customer id to the URL before opening it with ACTION_VIEW; if no app can
     * handle it, a toast is shown.
     */
    private void openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String fullUrl = UrlUtils.appendCustomerId(url, DataStore.getInstance().getCustomerId());
            intent.setData(Uri.parse(fullUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortResToast(R.string.login_no_app_match);
        }
    }

    @Override
    public void openVip() {
        // The supplier name from DataStore is passed as the URL to open.
        openExternalUrl(DataStore.getInstance().getSupplierName());
    }

    @Override
    public void onViewDetail() {
        String supplierId = DataStore.getInstance().getSupplierId();
        // Loads the saved entity for the stored supplier id and copies its fields into an IPTVInfo
        // extra for the detail screen.
        IPTVEntity iptvEntity = DbManager.getInstance().getIPTV(supplierId);
        IPTVInfo iptvInfo = new IPTVInfo(iptvEntity.getName(), iptvEntity.getImage(), iptvEntity.getUrl(), iptvEntity.getDomainName(),
                iptvEntity.getIs_live(), iptvEntity.getIs_vod(), iptvEntity.getIs_short_tv(), iptvEntity.getIs_web(), iptvEntity.getPayment_method());
        Intent intent = new Intent(this, IPTVDetailActivity.class);
        intent.putExtra("KEY_IPTV_INFO", iptvInfo);
        startActivity(intent);
    }

    @Override
    public void onContact() {
        LoginNavigator.navigateToContactUs();
    }

    private void handleLaunchIntent() {
        Uri data = getIntent().getData();
        String str = "data:" + data;
        Logger.log(str);

        handleDeepLink(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
        // Removes any pending clipboard check so handleClipboardLink does not run after destroy.
        handler.removeCallbacks(runnable);
    }

    /**
     * Synchronized on the activity. Unknown tags and login redirects return before anything
     * changes.
     */
    private synchronized void switchTab(String target) {
        if (!fragmentsByTag.containsKey(target)) {
            return;
        }

        if (redirectIfNotLoggedIn(target)) {
            return;
        }

        // Every fragment is hidden and the target is shown in the same transaction, so only one
        // fragment is visible after the commit.
        FragmentTransaction transaction = clearFragments();
        // The search bar at the top appears only on the search tab.
        llSearchView.setVisibility(target.equals("VOD_SEARCH_TAG") ? View.VISIBLE : View.GONE);

        Fragment fragment = fragmentsByTag.get(target);
        // A tag registered with a null fragment leaves the started transaction uncommitted and
        // currentTag unchanged.
        if (fragment == null) {
            return;
        }

        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_main, fragment, target);
        }

        // commitAllowingStateLoss does not throw when called after state is saved, for example
        // from onRestart or an event callback.
        transaction.show(fragment)
                .commitAllowingStateLoss();

        currentTag = target;
    }

    /**
     * Hides every fragment the manager holds, including the add-IPTV fragment, and returns the
     * transaction uncommitted; the caller must add, show and commit.
     */
    private FragmentTransaction clearFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        return transaction;
    }

    /**
     * Returns the fragment already added under this tag, so rebuilding the navigation does not add
     * a second copy; otherwise creates one through its navigator route.
     */
    private Fragment getClassifyFragment() {
        Fragment fragment = findFragmentByTag("VOD_CLASSIFY_TAG");
        if (fragment != null) {
            return fragment;
        }

        return LoginNavigator.getFragment("/movie/classify");
    }

    private Fragment getSearchFragment() {
        Fragment fragment = findFragmentByTag("VOD_SEARCH_TAG");
        if (fragment != null) {
            return fragment;
        }

        return LoginNavigator.getFragment("/movie/search");
    }

    /**
     * The bundle is only passed to a newly created Mine fragment. An existing fragment is returned
     * as it is, without the current source's image and name.
     */
    private Fragment getMineFragment(String iptvImg, String iptvName) {

        Fragment fragment = findFragmentByTag("VOD_MINE_TAG");
        Bundle iptvinfo = new Bundle();
        iptvinfo.putString("iptv_img", iptvImg);
        iptvinfo.putString("iptv_name", iptvName);
        if (fragment != null) {
            return fragment;
        }
        return LoginNavigator.getFragmentWithBundle("/movie/mine",
                "IPTV_INFO", iptvinfo);

    }

    private Fragment getShortVideoFragment() {
        Fragment fragment = findFragmentByTag("VOD_SHORT_VIDEO_TAG");
        if (fragment != null) {
            return fragment;
        }
        return LoginNavigator.getFragment("/movie/short");
    }

    private Fragment getLiveFragment() {
        Fragment fragment = findFragmentByTag("LIVE_TAG");
        if (fragment != null) {
            return fragment;
        }
        return LoginNavigator.getFragment("/live/home");
    }

    private Fragment getWebFragment() {
        Fragment fragment = findFragmentByTag("WEB_TAG");
        if (fragment != null) {
            return fragment;
        }
        // The web tab is created directly, not through a navigator route.
        return WebFragment.newInstance();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used as an index into a fresh getAllIPTV() list. This matches the
        // adapter only while iptvList was loaded from the same query in the same order.
        IPTVEntity iptvEntity = DbManager.getInstance().getAllIPTV().get(position);
        String domainName = iptvEntity.getDomainName();
        // Stores the chosen source's domain name as the supplier, then re-resolves the current
        // IPTV so the bar, tabs and list reflect it.
        DataStore.getInstance().saveSupplier(domainName);
        refreshCurrentIptv();

        drawer.closeDrawer(GravityCompat.START);

    }

    /**
     * The adapter holds iptvList itself, so the list is refilled in place rather than replaced,
     * and the adapter is then told the whole data set changed.
     */
    private void reloadIptvList() {
        iptvList.clear();

        List<IPTVEntity> list = DbManager.getInstance().getAllIPTV();
        iptvList.addAll(list);
        iptvSlideAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataRefreshed() {
        reloadIptvList();
    }

    public void hideCurrentIptvBar() {
        rlIptvCurrent.setVisibility(View.GONE);
    }

    public void showCurrentIptvBar() {
        rlIptvCurrent.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from the delayed runnable after each resume. Text must contain both "http" and
     * "long_mall_qr_type". Anything before the first "http" is dropped, so "Code: http…" becomes
     * "http…" before its QR parameters are parsed.
     */
    private void handleClipboardLink() {
        String content = ClipboardUtils.getClipboardText();
        Logger.log("content：" + content);
        String result;
        if (!TextUtils.isEmpty(content) && content.contains("http") && content.contains("long_mall_qr_type")) {
            int i = content.indexOf("http");
            result = content.substring(i);
            Logger.log("result:" + result);
            AccountInfo2 accountInfo = UrlParser.parseQrParams(result);
            String type = accountInfo.qrType;
            // A link without a QR type returns early and leaves the clipboard untouched.
            if (type == null) {
                return;
            }
            // Type "1" opens registration with the source member and type "2" opens the mall with
            // the whole link. Any other type does nothing, but the clipboard is still cleared so
            // the same link is not handled again on the next resume.
            switch (type) {
                case "1":
                    openRegister(accountInfo.sourceMember);
                    break;
                case "2":
                    Bundle bundle = new Bundle();
                    bundle.putString("MALL_URL", result);
                    openMall(bundle);
                    break;
            }
            ClipboardUtils.clearClipboard();
        }
    }

    private void openMall(Bundle bundle) {
        LoginNavigator.navigateToWithBundle("/mall/home", "KEY_MALL_INFO", bundle);
    }

    private void openRegister(String sourceMember) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("REG_SOURCE_MEMBER", sourceMember);
        startActivity(intent);
    }

    @Override
    public void onCurrentIptvChanged(IptvItem iptvItem) {
        showIptvInfo(iptvItem);
    }

    @Override
    public void showMall(int mallStatus) {
        // Only status 1 shows the mall entry in the drawer; any other value hides it.
        rlMall.setVisibility(mallStatus == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTryOut(TryOutInfo tryOutInfo) {
        // A try-out result triggers a fresh mall and privilege request.
        refreshMallAndPrivileges();
    }

    @Override
    public void showPrivileges(PrivilegesInfo privilegesInfo) {
        dismissLoading();
        // Any membership_status other than 1, such as 0 or 2, is stored as non-VIP.
        int vip = privilegesInfo.membership_status == 1 ? 1 : 0;
        String supplierId = DataStore.getInstance().getSupplierId();
        IPTVEntity iptvEntity = DbManager.getInstance().getIPTV(supplierId);
        // Try-out is allowed only when the current source's entity exists and its payment_method
        // is 0.
        boolean canTryOut = iptvEntity != null && iptvEntity.getPayment_method() == 0;
        // 记录普通用户状态信息
        DataStore.getInstance().saveMember(vip
                , privilegesInfo.days_remaining
                , privilegesInfo.try_to_see_days
                , privilegesInfo.try_to_see
                , canTryOut);

        // Broadcasts the try-out flag, then re-posts the current source's image and name.
        EventBus.getDefault().post(new ToggleHolder(canTryOut));

        // 更新 IPTV 头像信息
        IPTVEntity currentIptv = getCurrentIptv();
        if (currentIptv != null) {
            EventBus.getDefault().post(new PairHolder(currentIptv.getImage(), currentIptv.getName()));
        }

        String log = "vip  url:" + privilegesInfo.url
                + " ,membership:" + privilegesInfo.membership_status;

        Logger.log(log);
    }

    @Override
    public void showMallError(String errorMessage) {
    }

    @Override
    public void showPrivilegesError(String errorMessage) {
        dismissLoading();
        // The no-argument toggle is posted only when the network is up, so an offline failure
        // sends no event.
        if (NetworkUtils.isNetworkAvailable()) {
            EventBus.getDefault().post(new ToggleHolder());
        }
    }

    @Override
    public void showTryOutError(String errorMessage) {
        ToastUtils.showShortToast(errorMessage);
    }

    @Override
    public void onFullScreenChanged(boolean full) {
        // Full screen locks the drawer closed so it cannot be swiped open over the video.
        if (full) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        drawer.closeDrawer(GravityCompat.START);

        // The bottom navigation is toggled only when it is normally visible; with a single tab or
        // on the add page it stays hidden.
        if (hasMultipleTabs && hasCurrentIptv) {
            navigationView.setVisibility(full ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The order matters: the dialog must exist before the refresh can show it, and the adapter
     * must exist before refreshCurrentIptv uses iptvSlideAdapter.
     */
    private void initHome() {
        loadingDialog = new LoadingDialog(this);
        refreshMallAndPrivilegesIfMember();
        setupIptvSlideList();
        refreshCurrentIptv();
    }

    private void setupIptvSlideList() {
        rvSlideIPTV.setLayoutManager(new LinearLayoutManager(this));
        iptvSlideAdapter = new IPTVSlideAdapter(iptvList, this);
        iptvSlideAdapter.setOnItemChildClickListener(this);
        rvSlideIPTV.setAdapter(iptvSlideAdapter);
    }

    private void refreshMallAndPrivilegesIfMember() {
        if (isMember()) {
            refreshMallAndPrivileges();
        }
    }

    private void refreshMallAndPrivileges() {
        List<IPTVEntity> list = DbManager.getInstance().getAllIPTV();
        // With no saved sources, no request is made and no loading dialog is shown.
        if (list == null || list.size() <= 0) {
            return;

        }
        // The dialog is shown only while a current IPTV is shown; showPrivileges and
        // showPrivilegesError dismiss it.
        if (hasCurrentIptv) {
            showLoading();
        }
        presenter.refreshHome();
    }

    /**
     * With a current source, this hides the add mark, restores the bar and current marker,
     * rebuilds the tabs and reloads the list. Without one, it switches to the add page.
     */
    private void refreshCurrentIptv() {
        IptvItem currentIptv = loadCurrentIptv();
        if (currentIptv != null) {
            hasCurrentIptv = true;
            ivAddIptvMark.setVisibility(View.GONE);
            iptvSlideAdapter.setShowCurrentMark(true);
            showCurrentIptvBar();
            showIptvInfo(currentIptv);
            setupBottomNavigation(currentIptv);

            reloadIptvList();
        } else {
            // 没有 IPTV 可用
            // 弹出添加页
            showAddIptvFlow();
        }
    }

    /**
     * Resets the bar and flags first, then shows the add fragment, then reloads the list so the
     * drawer still shows any saved sources.
     */
    private void showAddIptvFlow() {
        resetToAddIptvState();
        showAddIptvFragment();
        reloadIptvList();
    }

    /**
     * Clears hasCurrentIptv, hides the tabs and the "more" button, and uses the add-page title as
     * the bar text.
     */
    private void resetToAddIptvState() {
        hasCurrentIptv = false;
        navigationView.setVisibility(View.GONE);
        ivAddIptvMark.setVisibility(View.VISIBLE);
        iptvSlideAdapter.setShowCurrentMark(false);
        tvIptvName.setText(getString(R.string.login_add_iptv_page_title));
        ivMorePoint.setVisibility(View.GONE);

        showCurrentIptvBar();
    }

    private void showAddIptvFragment() {
        FragmentTransaction transaction = clearFragments();
        // One add fragment is kept for the activity's lifetime and is added under the "add_iptv"
        // tag only once.
        if (iptvAddFragment == null) {
            iptvAddFragment = new IPTVAddFragment();
        }

        if (!iptvAddFragment.isAdded()) {
            transaction.add(R.id.fl_main, iptvAddFragment, "add_iptv");
        }

        transaction.show(iptvAddFragment)
                .commitAllowingStateLoss();
    }

    private void setupBottomNavigation(IptvItem currentIptv) {
        // All six fragments are fetched or created first, but only those matching the source's
        // features are registered below.
        Fragment liveFragment = getLiveFragment();
        Fragment webFragment = getWebFragment();
        Fragment classifyFragment = getClassifyFragment();
        Fragment searchFragment = getSearchFragment();
        Fragment mineFragment = getMineFragment(currentIptv.getImage(), currentIptv.getName());
        Fragment shortVideoFragment = getShortVideoFragment();

        int selectNavigation = R.id.navigation_live;

        // The map is cleared before the selection below, so the listener that setSelectedItemId
        // fires sees only the new source's tabs.
        fragmentsByTag.clear();

        // 0: live, 1: vod, 2: short video, 3: web
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    if (isLive()) {
                        fragmentsByTag.put("LIVE_TAG", liveFragment);
                        EventBus.getDefault().post(new HomeModel());
                    }
                    break;
                case 1:
                    if (isVod()) {
                        fragmentsByTag.put("VOD_CLASSIFY_TAG", classifyFragment);
                        fragmentsByTag.put("VOD_SEARCH_TAG", searchFragment);
                        fragmentsByTag.put("VOD_MINE_TAG", mineFragment);
                        EventBus.getDefault().post(new ListModel());
                    }
                    break;
                case 2:
                    if (isShortTv()) {
                        fragmentsByTag.put("VOD_SHORT_VIDEO_TAG", shortVideoFragment);
                        EventBus.getDefault().post(new ListModel());
                    }
                    break;
                case 3:
                    if (isWeb()) {
                        fragmentsByTag.put("WEB_TAG", webFragment);
                        EventBus.getDefault().post(new ReportModel());
                    }
                    break;
                default:
                    break;
            }
        }

        // Priority is short video, then live, then the VOD classify page. A web-only source keeps
        // navigation_live, which the listener turns into WEB_TAG. A VOD-plus-web source selects
        // classify.
        if (fragmentsByTag.containsKey("VOD_SHORT_VIDEO_TAG")) {
            //如果短视频存在，则默认选中短视频
            selectNavigation = R.id.navigation_short_video;

        } else if (fragmentsByTag.containsKey("LIVE_TAG")) {
            //如果短视频不存在且直播存在，则选中直播
            selectNavigation = R.id.navigation_live;

        } else if (isVod()) {
            //如果短视频&直播 都不存在，则选中点播的推荐页
            selectNavigation = R.id.navigation_classify;

        }

        updateNavigationMenu();

        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // 设置导航栏的不会自动渐变色
        navigationView.setItemIconTintList(null);
        // Selecting the item fires mOnNavigationItemSelectedListener, which calls switchTab and
        // shows the first fragment.
        navigationView.setSelectedItemId(selectNavigation);

        // A VOD source alone registers three tags and shows the bar; a web-only source registers
        // one and hides it.
        hasMultipleTabs = fragmentsByTag.keySet().size() > 1;
        navigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navigationView.setVisibility(hasMultipleTabs ? View.VISIBLE : View.GONE);

        ivMorePoint.setVisibility(View.VISIBLE);
    }

    private Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Hides every item, then shows items by fixed index: 0 short video, 1 live or web, 2 classify,
     * 3 search, 4 mine. The menu resource must keep this order.
     */
    private void updateNavigationMenu() {
        Menu menu = navigationView.getMenu();
        Set<String> fragmentTags = fragmentsByTag.keySet();
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(false);
        }

        for (String tag : fragmentTags) {
            switch (tag) {
                case "VOD_SHORT_VIDEO_TAG":
                    menu.getItem(0).setVisible(true);
                    break;

                case "LIVE_TAG":
                case "WEB_TAG":
                    menu.getItem(1).setVisible(true);
                    break;

                case "VOD_CLASSIFY_TAG":
                    menu.getItem(2).setVisible(true);
                    break;
                case "VOD_SEARCH_TAG":
                    menu.getItem(3).setVisible(true);
                    break;
                case "VOD_MINE_TAG":
                    menu.getItem(4).setVisible(true);
                    break;
            }
        }
    }

    /**
     * Posts the image and name as a PairHolder event and shows the name in the bar.
     */
    private void showIptvInfo(IptvItem iptvItem) {
        EventBus.getDefault().post(new PairHolder(iptvItem.getImage(), iptvItem.getName()));
        tvIptvName.setText(iptvItem.getName());
    }

    /**
     * Created with the activity on the main thread, so the clipboard check runs on the main
     * looper.
     */
    public final Handler handler = new Handler();
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handleClipboardLink();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules a clipboard check 1500 ms later.
        handler.postDelayed(runnable, 1500L);
    }

    /**
     * Links containing "encript" take priority: the skuId of the decrypted payload is sent to the
     * mall as MALL_URL. Otherwise, a non-empty loginCode query value is decrypted and passed to
     * BindDeviceActivity. A null uri does nothing.
     */
    private void handleDeepLink(Uri uri) {
        if (uri != null) {
            String path = uri.toString();
            Logger.log("link:" + path);
            if (path.contains("encript")) {
                AccountInfo2 accountInfo = UrlParser.parseEncryptedPayload(path);
                Bundle bundle = new Bundle();
                bundle.putString("MALL_URL", accountInfo.skuId);
                Logger.log("url:" + accountInfo.skuId);
                LoginNavigator.navigateToWithBundle("/mall/home", "KEY_MALL_INFO", bundle);

            } else if (path.contains("loginCode")) {
                String loginCode = UrlParser.getQueryParam(path, "loginCode");
                Logger.log("loginCode:" + loginCode);
                if (!TextUtils.isEmpty(loginCode)) {
                    loginCode = AesCrypto.decrypt(loginCode, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
                    Logger.log("code decrypted");

                    Intent intent = new Intent(this, BindDeviceActivity.class);
                    intent.putExtra("KEY_CODE", loginCode);
                    startActivity(intent);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryPrivileges(SearchModel event) {
        Logger.log("onQueryPrivilegesEvent");
        // A SearchModel event triggers a new mall and privilege request, with the same guards as
        // refreshMallAndPrivileges.
        refreshMallAndPrivileges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRequestEvent(ShareModel event) {
        // A ShareModel event asks the presenter to refresh.
        presenter.requestRefresh();
    }

    /**
     * 初始化单个直播分类 + 直播id
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackLiveEvent(FeedModel event) {
        // Replies with the category and live ids stored on the current source's entity, sent as a
        // KeyValueHolder event.
        IPTVEntity entity = getCurrentIptv();
        String categoryId = entity.getCategoryId();
        String liveId = entity.getLiveId();
        EventBus.getDefault().post(new KeyValueHolder(categoryId, liveId));
        Logger.log("onTrackLiveEvent categoryId:" + categoryId + ",liveId:" + liveId);
    }

    /**
     * 监听点击分类切换 分类id，更新数据库分类id
     *
     * @param event 分类id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategorySelected(TextHolder event) {
        IPTVEntity entity = getCurrentIptv();
        // The changed entity is written back with insertIPTV, so the choice survives a restart.
        entity.setCategoryId(event.value);
        DbManager.getInstance().insertIPTV(entity);
        Logger.log("categoryId：" + event.value);
    }

    /**
     * 点击liveId，更新数据库liveId
     *
     * @param event liveId
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveIdSelected(NameHolder event) {
        IPTVEntity entity = getCurrentIptv();
        // The live id is written back the same way as the category id.
        entity.setLiveId(event.value);
        DbManager.getInstance().insertIPTV(entity);
        Logger.log("livId：" + event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationRefresh(DetailModel event) {
        // Reselecting the current tab re-runs switchTab for currentTag; this is skipped on the add
        // page, where the tabs are hidden.
        if (hasCurrentIptv) {
            int navigationId = getSelectedNavigationId();
            navigationView.setSelectedItemId(navigationId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerToggle(CommentModel event) {
        // A CommentModel event opens the drawer, the same as tapping the menu button.
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void onRefresh() {
        // Rebuilds the tabs for the current source; if there is none it returns without switching
        // to the add page.
        IptvItem currentIptv = loadCurrentIptv();
        if (currentIptv == null) {
            return;
        }
        setupBottomNavigation(currentIptv);
    }
}
