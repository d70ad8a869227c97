/*
 * Runs the mall web page in a DWebView and exchanges JSON messages with it. Commands from the page
 * arrive in onCommand and are dropped unless the current page's host is the home host or one of
 * its subdomains. Accepted commands get a REPLY and are then dispatched to login, share, close,
 * link, scan or VIP actions. Outgoing messages are Gson-serialized BaseMsg subclasses, passed by
 * invokeJs to the page's nativeInvokeJs handler. A detail URL from the launch arguments is kept in
 * mallUrl and sent as SHOW_DETAIL only after the first PAGE_READY, and a DetailModel event on the
 * EventBus sends LOGOUT and reloads the home page.
 */
package com.lornevik.mall.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lornevik.mall.R;
import com.lornevik.mall.data.BaseMsg;
import com.lornevik.mall.data.Cmd;
import com.lornevik.mall.data.DetailMsg;
import com.lornevik.mall.data.EnvironmentMsg;
import com.lornevik.mall.data.LoginMsg;
import com.lornevik.mall.data.MallConstant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.account.DataStore;
import app.event.BoolHolder;
import app.event.DetailModel;
import app.mall.bridge.MallJsBridge;
import app.route.LoginNavigator;
import app.ui.fragment.BaseFragment;
import app.util.Logger;
import app.util2.SpUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * Implements MallJsBridge.MallCommandListener so that the bridge created in initHomeUrlAndBridge
 * delivers page commands to onCommand.
 */
public class MallFragment extends BaseFragment implements MallJsBridge.MallCommandListener {

    /**
     * The same code is used by the EasyPermissions request in checkCameraPermissions and by the
     * result routing in onRequestPermissionsResult.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 3;
    public DWebView webView;
    public MallJsBridge jsApi;
    /**
     * Sent as pro_version in every outgoing message.
     */
    public static final String PRO_VERSION = "0.1";
    public static final String PLATFORM = "android";
    /**
     * Detail URL read from the MALL_URL key. It stays null when the key is absent, and Gson then
     * leaves url out of the SHOW_DETAIL JSON.
     */
    public String mallUrl;
    @BindView(R.id.fl_video)
    public FrameLayout mLayout;

    /**
     * Set only when launch arguments exist. The first PAGE_READY consumes it by posting
     * sendDetailRunnable and clearing it.
     */
    public boolean pendingDetailSend = false;

    /**
     * Overwritten in initHomeUrlAndBridge before the WebView loads anything; isHomeOrigin compares
     * page hosts against it.
     */
    public String homeUrl="";

    /**
     * Written in onPageStarted and read in onCommand. Being volatile, a write is visible to reads
     * from any thread.
     */
    private volatile String currentPageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.mall_fragment_mall;
    }

    @Override
    public void onCommand(Cmd cmd) {

        // Commands are ignored until a page has started loading, because currentPageUrl is still
        // null, and while the page is on another host.
        if (!isHomeOrigin(currentPageUrl)) {
            Logger.log("ignore cmd from:" + currentPageUrl);
            return;
        }

        // Every accepted command, including unknown codes, is acknowledged with REPLY before it is
        // handled.
        invokeJs(buildReplyJson(cmd.cmd));

        // Codes without a case here, such as CMD5 and CMD13, get only the REPLY.
        switch (cmd.cmd){
            case MallConstant.Action.GET_LOGIN_INFO:
                // When not logged in, GET_LOGIN_INFO gets only the acknowledgement.
                if (DataStore.getInstance().isLoggedIn()) {
                    Logger.log("GET_LOGIN_INFO");
                    invokeJs(buildLoginJson());
                }
                break;
            case MallConstant.Action.OPEN_LOGIN:
                LoginNavigator.navigateTo("/login/login");
                break;
            case MallConstant.Action.CLOSE_PAGE:
                // Finishes the whole host activity, not just this fragment; requireActivity throws
                // if the fragment is detached.
                requireActivity().finish();
                break;
            case MallConstant.Action.SHARE:
                // The shared text is share_url and the title is title; the command's url and image
                // are not used here.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, cmd.share_url);
                shareIntent.putExtra(Intent.EXTRA_TITLE, cmd.title);
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, null));
                break;
            case MallConstant.Action.PAGE_READY:
                Logger.log("PAGE_READY");
                // ENVIRONMENT_INFO is sent before LOGOUT and before the posted SHOW_DETAIL, so the
                // page always gets the environment first.
                invokeJs(buildEnvironmentJson());
                // The logout flag is consumed once: it is cleared right after LOGOUT is sent.
                if(SpUtils.getDefaultInstance().getBoolean("KEY_CLICK_LOGOUT")){
                    invokeJs(buildLogoutJson());
                    SpUtils.getDefaultInstance().putBoolean("KEY_CLICK_LOGOUT",false);
                }

                // 延后发送启动参数中的地址
                if(pendingDetailSend){
                    // The SHOW_DETAIL from the launch arguments is sent once, after the page's first
                    // PAGE_READY; later PAGE_READY commands do not resend it.
                    webView.post(sendDetailRunnable);
                    pendingDetailSend = false;
                }

                break;
            case MallConstant.Action.OPEN_DEEP_LINK:
                // jump out deep link
                openOutside(cmd.deepLinkUrl);
                break;
            case MallConstant.Action.SCAN_CODE:
                // Either opens the scanner at once or asks for CAMERA; the grant result is handed
                // to EasyPermissions in onRequestPermissionsResult.
                checkCameraPermissions();
                break;
            case MallConstant.Action.OPEN_URL:
                openOutside(cmd.url);
                break;
            case MallConstant.Action.OPEN_VIP_CENTER:
                LoginNavigator.navigateTo("/vip/vip_center");
                break;
        }
    }

    /**
     * Accepts a page only if its scheme equals the home scheme, ignoring case, and its host equals
     * the home host or ends with a dot plus that host. With home host shop.test, the hosts
     * shop.test and a.shop.test pass, but xshop.test fails because the suffix includes the dot.
     * Path and port are not compared, and URLs without a host, such as about:blank, fail.
     */
    private boolean isHomeOrigin(String url) {
        if (url == null || homeUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri home = Uri.parse(homeUrl);
        String host = page.getHost();
        String homeHost = home.getHost();
        if (host == null || homeHost == null || home.getScheme() == null
                || !home.getScheme().equalsIgnoreCase(page.getScheme())) {
            return false;
        }
        // Both hosts are lowercased so the host test ignores case, like the scheme test.
        host = host.toLowerCase();
        homeHost = homeHost.toLowerCase();
        return host.equals(homeHost) || host.endsWith("." + homeHost);
    }

    /**
     * token carries the customer id from DataStore; if that id is null, Gson omits token from the
     * JSON.
     */
    private String buildLoginJson() {
        LoginMsg loginMsg = new LoginMsg();
        loginMsg.pro_version = PRO_VERSION;
        loginMsg.plartform = PLATFORM;
        loginMsg.cmd = MallConstant.Action.LOGIN_INFO;
        loginMsg.description = "Action to Login";
        loginMsg.token = DataStore.getInstance().getCustomerId();

        return new Gson().toJson(loginMsg);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: homeUrl and jsApi must exist before initWebView registers the bridge
        // and loads the home page.
        initHomeUrlAndBridge();
        initWebView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; while registered, DetailModel events reach
        // onLogoutEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends SHOW_DETAIL at once, without waiting for PAGE_READY; the bundle must be non-null.
     */
    public void handleNewBundle(Bundle bundle){
        readUrlFromBundle(bundle);
        // mallUrl has just been overwritten, so if the launch SHOW_DETAIL is still pending, it
        // will carry this new URL as well.
        invokeJs(buildDetailJson());
    }

    private void handleLogout() {
        // A logout event that arrives before initWebView has run is dropped entirely, including
        // the home reload.
        if(webView == null) {
            return;
        }
        invokeJs(buildLogoutJson());
        loadHomeUrl();
        Logger.log("clear");
    }

    private void initHomeUrlAndBridge() {
        Bundle bundle = getArguments();
        // Without arguments, mallUrl stays null and no SHOW_DETAIL is scheduled.
        if(bundle != null){
            readUrlFromBundle(bundle);
            // 延后到页面回复 PAGE_READY 后再发送
            pendingDetailSend = true;
        }

        // homeUrl is fixed here whatever the arguments hold; MALL_URL only feeds SHOW_DETAIL and
        // never becomes the first page loaded.
        homeUrl = "https://mall.example/";
        Logger.log("home index url:" + homeUrl);
        jsApi = new MallJsBridge(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = rootView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.addJavascriptObject(jsApi, null);
        webView.setWebChromeClient(new CustomWebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, so pages on other hosts also open
                // here and their commands then fail isHomeOrigin.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updated at each page start, before that page can send commands, so isHomeOrigin
                // checks the page now loading.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        // First load. The page later sends PAGE_READY, which triggers ENVIRONMENT_INFO and any
        // pending SHOW_DETAIL.
        loadHomeUrl();

    }

    /**
     * Shows full-screen web video in mLayout in landscape and returns to portrait when it ends. It
     * posts BoolHolder(true) on show and BoolHolder(false) on hide.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        public CustomViewCallback customViewCallback;
        public View customView;


        public CustomWebChromeClient() {
        }

        /**
         * 播放网络视频时全屏会被调用的方法
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second full-screen request while one is already showing is refused by hiding the
            // new view at once.
            if (this.customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customView.setVisibility(View.VISIBLE);
            customViewCallback = callback;
            // mLayout is the fl_video container bound by MallFragment_ViewBinding; here it is made
            // visible and brought to the front of its parent.
            mLayout.addView(customView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            if(getActivity()!=null){
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            EventBus.getDefault().post(new BoolHolder(true));
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.log("progress:" +newProgress);
        }

        /**
         * 视频播放退出全屏会被调用的
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo if no custom view is showing.
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            mLayout.removeView(customView);
            customView = null;
            mLayout.setVisibility(View.GONE);
            // An exception from the callback is only logged, so orientation and the BoolHolder
            // event are still restored.
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(getActivity()!=null){
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            EventBus.getDefault().post(new BoolHolder(false));

        }
    }

    public String buildDetailJson() {
        BaseMsg baseMsg = new DetailMsg();
        baseMsg.pro_version = PRO_VERSION;
        baseMsg.plartform = PLATFORM;
        baseMsg.cmd = MallConstant.Action.SHOW_DETAIL;
        baseMsg.url = mallUrl;
        Logger.log("url === "+mallUrl);

        return new GsonBuilder().disableHtmlEscaping().create().toJson(baseMsg);
    }

    /**
     * Returns false when it stepped back in history, so the caller must not close, and true when
     * there is no history to go back to.
     */
    public boolean goBackInWebIfPossible() {
        if(webView.canGoBack()){
            webView.goBack();
            return false;
        }
        return true;
    }

    private void readUrlFromBundle(Bundle bundleArgs) {
        // getString yields null when MALL_URL is missing.
        mallUrl = bundleArgs.getString("MALL_URL");
        Logger.log("url:" + mallUrl);
    }

    /**
     * description echoes the received code; for PAGE_READY it reads "Reply web cmd is :008".
     */
    private String buildReplyJson(String cmd){
        BaseMsg baseMsg = new BaseMsg();
        baseMsg.pro_version = PRO_VERSION;
        baseMsg.plartform = PLATFORM;
        baseMsg.cmd = MallConstant.Action.REPLY;
        baseMsg.description = "Reply web cmd is :" + cmd;

        return new Gson().toJson(baseMsg);
    }

    private String buildEnvironmentJson() {
        EnvironmentMsg environmentMsg = new EnvironmentMsg();
        environmentMsg.isProductEnvironment = 1;
        // isProductEnvironment is always 1, while isInstallBoostapp is 1 only when the package
        // lookup finds the app.
        environmentMsg.isInstallBoostapp = isBoostAppInstalled()?1:0;
        environmentMsg.pro_version = PRO_VERSION;
        environmentMsg.plartform = PLATFORM;
        environmentMsg.cmd = MallConstant.Action.ENVIRONMENT_INFO;
        environmentMsg.description = "Notify Environment";

        return new Gson().toJson(environmentMsg);
    }


    private boolean isBoostAppInstalled(){
        return isPackageInstalled("my.com.myboost");
    }

    /**
     * A missing package throws NameNotFoundException, which maps to false, and a null return also
     * gives false. requireActivity throws if the fragment is detached.
     */
    private boolean isPackageInstalled(String packagename ) {
        PackageInfo packageInfo;
        try {
            packageInfo = requireActivity().getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Every outgoing message goes through the page's nativeInvokeJs handler. Calls made before
     * initWebView are dropped without error, and the callback only logs what the page returns.
     */
    private void invokeJs(String jsonStr){
        if(webView==null){
            return;
        }
        Logger.log("jsonStr:" + jsonStr);

        webView.callHandler("nativeInvokeJs",new Object[]{jsonStr},new OnReturnValue<Object>() {
            @Override
            public void onValue(Object value){
                Logger.log("call succeed,return value is :" + value);
            }
        });
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    /**
     * Opens a link the page asks for in the app that handles it; a missing link or one no app
     * handles leaves the mall as it is.
     */
    private void openOutside(String url) {
        if (url == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void checkCameraPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        // If the permission is already held, the scanner opens at once; otherwise EasyPermissions
        // shows the camera rationale string and requests CAMERA.
        if (EasyPermissions.hasPermissions(requireActivity(), perms)) {
            openScanner();
        } else {
            EasyPermissions.requestPermissions(this,getString(R.string.mall_permission_camera),
                    REQUEST_CAMERA_PERMISSION, perms);
        }
    }

    private void openScanner() {
        LoginNavigator.navigateTo("/scan/code");
    }

    private String buildLogoutJson() {
        BaseMsg baseMsg = new BaseMsg();
        baseMsg.pro_version = PRO_VERSION;
        baseMsg.plartform = PLATFORM;
        baseMsg.cmd = MallConstant.Action.LOGOUT;
        baseMsg.description = "Request logout";

        return new Gson().toJson(baseMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drop a pending sendDetailRunnable before destroy so it cannot call into the destroyed
        // WebView.
        webView.removeCallbacks(sendDetailRunnable);
        webView.destroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void loadHomeUrl(){
        // Loads whatever homeUrl holds. Callers run only after initWebView, which itself runs
        // after initHomeUrlAndBridge has set homeUrl.
        webView.loadUrl(homeUrl);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only an Integer argument equal to 196613 pushes LOGIN_INFO; any other argument is
        // ignored.
        if(arg instanceof Integer){
            if(((Integer) arg) == 196613){


                invokeJs(buildLoginJson());

            }
        }
    }

    /**
     * Builds the JSON when it runs, not when it is posted, so it sends whatever mallUrl holds at
     * that moment.
     */
    public final Runnable sendDetailRunnable = () -> invokeJs(buildDetailJson());

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("hidden:" + hidden);
        // Pauses the WebView when the fragment is hidden and resumes it when shown, calling the
        // methods by reflection. A missing method or a failure is only logged.
        if(hidden){
            try {
                Method method = webView.getClass().getMethod("onPause");
                method.invoke(webView);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
        }else{
            try {
                Method method = webView.getClass().getMethod("onResume");
                method.invoke(webView);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions handle the CAMERA request made in
        // checkCameraPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(DetailModel model) {
        Logger.log("log out");
        handleLogout();
    }

}
