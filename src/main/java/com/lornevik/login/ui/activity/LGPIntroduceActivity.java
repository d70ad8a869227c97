/*
 * Shows an introduction page inside a WebView, picking which one from an int extra on the
 * launching intent. onCreate sets up the WebView and a client that shows a loading dialog while a
 * page loads. It then reads the type, sets a matching title and asks the presenter for that type's
 * content. The presenter answers through showIntroduce, and its URL is loaded into the WebView,
 * which fires the dialog callbacks.
 */
package com.lornevik.login.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.LGPIntroduceInfo;

import app.ui.dialog.LoadingDialog;
import app.util.Logger;
import app.introduce.IntroduceContract;
import app.introduce.IntroducePresenterImpl;

public class LGPIntroduceActivity extends BaseMVPActivity<IntroducePresenterImpl, IntroduceContract.IntroduceView> implements IntroduceContract.IntroduceView {

    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;

    @BindView(R2.id.web_view)
    public WebView webView;

    /**
     * Intent extra key for the page type; its value should be one of the IntroduceType constants.
     */
    public static final String INTRODUCE_TYPE_KEY = "KEY_INTRODUCE_TYPE";

    /**
     * Replaced in onCreate by the intent extra, or by the same default if the extra is missing.
     */
    public int introduceType = IntroduceType.TYPE_LGP_INTRODUCE;

    /**
     * Values accepted under INTRODUCE_TYPE_KEY; each one maps to a title in getTitleForType and is
     * passed to the presenter unchanged.
     */
    public static class IntroduceType {
        public static final int TYPE_LGP_INTRODUCE = 0;
        public static final int TYPE_HOW_TO_USE = 1;
        public static final int TYPE_HOW_TO_GET = 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_lgp_introduce;
    }

    public LoadingDialog loadingDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the WebView client is set, so the page callbacks find a dialog to show
        // and dismiss.
        loadingDialog = new LoadingDialog(this);

        WebSettings webSettings = webView.getSettings();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // With no dialog, the callback does nothing more.
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.dismiss();
            }
        });

        // The page's scripts can run; zoom by pinch and by controls is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // Lays the page out at the width its viewport asks for, then scales it down to fit the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Callers that send no extra get TYPE_LGP_INTRODUCE.
        introduceType = getIntent().getIntExtra(INTRODUCE_TYPE_KEY, IntroduceType.TYPE_LGP_INTRODUCE);
        tvPageTitle.setText(getTitleForType(introduceType));

        // The raw type goes to the presenter even when it matches none of the constants; only the
        // title falls back.
        presenter.loadIntroduce(introduceType);
    }

    @Override
    public IntroducePresenterImpl createPresenter() {
        return new IntroducePresenterImpl();
    }

    /**
     * Example: 2 gives the how-to-get title, and an unknown value such as 7 falls through to the
     * introduction title.
     */
    public String getTitleForType(int introduceType) {
        switch (introduceType) {
            case IntroduceType.TYPE_LGP_INTRODUCE:
                return getString(R.string.login_lgp_introduce);
            case IntroduceType.TYPE_HOW_TO_USE:
                return getString(R.string.login_how_to_use);
            case IntroduceType.TYPE_HOW_TO_GET:
                return getString(R.string.login_how_to_get);
        }
        return getString(R.string.login_lgp_introduce);
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void showIntroduce(LGPIntroduceInfo introduceInfo) {
        String h5Url = introduceInfo.h5_url;
        Logger.log("h5Url:" + h5Url);
        // When the URL is null or empty, no load starts, so onPageStarted never shows the dialog
        // and the view stays blank.
        if (!TextUtils.isEmpty(h5Url)) {
            webView.loadUrl(h5Url);
        }
    }

    @Override
    public void showIntroduceError(String error) {

    }
}
