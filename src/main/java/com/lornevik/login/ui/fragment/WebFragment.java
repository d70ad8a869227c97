/*
 * Shows the current supplier's web page in a WebView and provides back, forward and reload buttons
 * for it. After the activity is created it sets up the WebView and asks the ConfigUrlPresenter for
 * the supplier's URL, and showWebInfo then displays and loads the URL it is given. A ReportModel
 * event on the EventBus starts the same request again. The inner chrome client updates the
 * progress bar and the navigation icons. It also shows full-screen video by moving the page's
 * custom view into the fl_video container, switching the activity's orientation and posting a
 * BoolHolder event. EventBus registration lasts from onCreate to onDestroy, while the WebView is
 * destroyed and nulled earlier, in onDestroyView.
 */
package com.lornevik.login.ui.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger;
import app.util.ToastUtils;
import app.account.DataStore;
import app.event.BoolHolder;
import app.event.ReportModel;
import app.ui.base.MvpFragment;
import app.config.url.ConfigUrlContract;
import app.config.url.ConfigUrlPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.WebInfo;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends MvpFragment<ConfigUrlPresenter, ConfigUrlContract.ConfigUrlView> implements ConfigUrlContract.ConfigUrlView {
    @BindView(R2.id.progressBar)
    public ProgressBar pb;

    @BindView(R2.id.web)
    public WebView web;

    @BindView(R2.id.tv_link_url)
    public TextView tvLinkUrl;

    @BindView(R2.id.iv_web_back)
    public ImageView ivWebBack;

    @BindView(R2.id.iv_web_forward)
    public ImageView ivWebForward;

    @BindView(R2.id.iv_refresh_html)
    public ImageView ivRefreshHtml;

    @BindView(R2.id.fl_video)
    public FrameLayout mLayout;

    @BindView(R2.id.rl_top)
    public RelativeLayout rlTop;

    /**
     * Holds the last URL passed to showWebInfo; it is not updated when the user follows links
     * inside the page, so it can differ from what the WebView shows.
     */
    public String currentUrl;

    /**
     * This only builds a new fragment. The URL is requested later, in onActivityCreated.
     */
    public static WebFragment newInstance() {
        return new WebFragment();
    }

    /**
     * Each call starts a new lookup by supplier name; the answer comes back through this
     * fragment's ConfigUrlView callbacks, showWebInfo on success or showError with a message.
     */
    private void loadSupplierPage() {
        String supplierName = DataStore.getInstance().getSupplierName();
        presenter.fetchConfigUrl(supplierName);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        web.getSettings().setJavaScriptEnabled(true);    //打开JavaScript脚本
        //保证网页中的链接在WebView中打开
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every clicked link
                // inside this WebView and its back/forward history.
                view.loadUrl(url);
                return true;
            }
        });
        //全屏相关
        web.setWebChromeClient(new FullscreenChromeClient());
    }

    /**
     * Requests the current supplier's page on the main thread whenever a ReportModel event arrives
     * (HomeActivity posts one when it rebuilds the tabs for a supplier). The check skips events
     * after onDestroyView has cleared web.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadEvent(ReportModel model) {
        if (web != null) {
            loadSupplierPage();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_web_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The WebView settings and clients are set before the URL is requested, so the first page
        // already runs with JavaScript and reports progress.
        initWebView();
        loadSupplierPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can still arrive after the view
        // is gone; this is why onLoadEvent checks web.
        EventBus.getDefault().register(this);
    }


    /**
     * Works together with the chrome client: entering full-screen video forces landscape, which
     * hides the top bar and makes the window full screen, and leaving it forces portrait, which
     * reverses both.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                }
                // Only the window flags need an attached activity; the top bar is toggled in every
                // case.
                rlTop.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                rlTop.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R2.id.iv_refresh_html)
    public void onRefreshHtml() {
        // Reloads whatever page the WebView currently shows, not necessarily currentUrl.
        web.reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed together with the fragment's view; nulling the field afterwards
        // is what lets onLoadEvent skip later events.
        web.destroy();
        web = null;
    }

    @OnClick(R2.id.iv_web_back)
    public void webBack() {
        // Whether back and forward are available is shown only through the icon colors set when a
        // page reaches 100% progress.
        web.goBack();
    }

    @OnClick(R2.id.iv_web_forward)
    public void webForward() {
        web.goForward();
    }

    @Override
    public ConfigUrlPresenter createPresenter() {
        return new ConfigUrlPresenter();
    }

    @Override
    public void showWebInfo(WebInfo webInfo) {
        Logger.log("url：" + webInfo.web_url);
        // The URL is shown in the top bar's text before loading, so the user sees the target even
        // while the page is still loading.
        currentUrl = webInfo.web_url;
        tvLinkUrl.setText(currentUrl);
        web.loadUrl(currentUrl);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("hidden:" + hidden);
        // Pauses the WebView while the fragment is hidden and resumes it when shown again. The
        // public onPause/onResume are called by reflection; any lookup or invocation failure is
        // printed and otherwise ignored.
        if (hidden) {
            try {
                web.getClass().getMethod("onPause").invoke(web, (Object[]) null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } else {
            try {
                web.getClass().getMethod("onResume").invoke(web, (Object[]) null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShortToast(message);
    }


    /**
     * customView and customViewCallback describe the one full-screen view currently shown; a
     * non-null customView means full screen is active.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        public View customView;
        public CustomViewCallback customViewCallback;

        public FullscreenChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.log("progress:" + newProgress);
            // At 100 the bar is hidden and each arrow gets its normal or gray image from
            // canGoBack/canGoForward; for example, 40 leaves the bar visible at 40.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
                ivWebBack.setImageResource(web.canGoBack() ? R.mipmap.white_arrow_left : R.mipmap.white_arrow_left_gray);
                ivWebForward.setImageResource(web.canGoForward() ? R.mipmap.white_arrow_right : R.mipmap.white_arrow_right_gray);
            } else {
                pb.setVisibility(View.VISIBLE);
                pb.setProgress(newProgress);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second full-screen request while one is active is declined at once through its
            // callback, so at most one custom view is ever added to mLayout.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customView.setVisibility(View.VISIBLE);
            customViewCallback = callback;
            mLayout.addView(customView);
            mLayout.setVisibility(View.VISIBLE);
            // Brings the container in front of the WebView so the video covers the page.
            mLayout.bringToFront();
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//首先横向显示
            }
            // The same event is posted with false when full screen ends, so subscribers can track
            // the full-screen state.
            EventBus.getDefault().post(new BoolHolder(true));
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Without an active custom view there is nothing to undo, so the orientation is not
            // changed and no event is posted.
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            mLayout.removeView(customView);
            customView = null;
            mLayout.setVisibility(View.GONE);
            // An exception from the callback is printed and swallowed, so the portrait request and
            // the BoolHolder(false) event still happen.
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            EventBus.getDefault().post(new BoolHolder(false));
        }
    }
}
