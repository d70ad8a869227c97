/*
 * Handles the text read from a scanned code once the scanning base activity reports it. A user who
 * is not logged in is sent to the login screen. Otherwise the text is routed by its form to device
 * binding, the register event, the mall screen or a plain result screen. Every path of
 * onResultCallback returns true, and each routed path also finishes this screen.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.zxing.CaptureActivity;
import com.lornevik.login.R;

import app.account.AccountInfo2;
import app.account.DataStore;
import app.event2.EventManager;
import app.route.LoginNavigator;
import app.util2.UrlParser;
import app.util.AesCrypto;
import app.util.Logger;
import app.login.constant.AppConstants;

@Route(path = "/scan/code")
public class ScanCodeActivity extends CaptureActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    private void initData() {
    }

    private void initViews() {
        TextView tvPageTitle = findViewById(R.id.tv_page_title);
        tvPageTitle.setText(R.string.login_scan_code);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_scan_code;
    }

    private boolean isHttpUrl(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        return string.startsWith("http://") || string.startsWith("https://");
    }

    private void openMallHome(Bundle bundle) {
        LoginNavigator.navigateToWithBundle("/mall/home", "KEY_MALL_INFO", bundle);
    }

    /**
     * Takes the text after the first '?' and returns the value of the first '&'-separated pair
     * that starts with key and '='. For "a?loginCode=abc&b=1" and key loginCode it returns "abc".
     * With no '?', indexOf gives -1, so the whole string is searched, and no match gives an empty
     * string.
     */
    private String getQueryParam(String url, String key) {
        int position = url.indexOf("?");
        url = url.substring(position + 1);
        String[] params = url.split("&");
        for (String param : params) {
            if (param.startsWith(key + "=")) {
                return param.substring(key.length() + 1);
            }
        }
        return "";
    }


    @Override
    public boolean onResultCallback(String result) {
        // The scanner screen is not finished here, so it stays open under the login screen.
        if (!DataStore.getInstance().isLoggedIn()) {
            Intent intent = new Intent(ScanCodeActivity.this, LoginActivity.class);
            startActivity(intent);
            return true;
        }
        Logger.debug("result:" + result);
        // The loginCode check comes first, so any result carrying that parameter goes to device
        // binding even if it would also match one of the later link forms.
        String code = getQueryParam(result, "loginCode");
        if (!TextUtils.isEmpty(code)) {
            // the login code in the QR link is encrypted
            String payload = AesCrypto.decrypt(code, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
            // The decrypted text is passed on as KEY_CODE, and the scanner closes once the binding
            // screen starts.
            Intent intent = new Intent(this, BindDeviceActivity.class);
            intent.putExtra("KEY_CODE", payload);
            startActivity(intent);
            finish();
        } else if (UrlParser.isQrLink(result)) {
            AccountInfo2 accountInfo2 = UrlParser.parseQrParams(result);
            String qrType = accountInfo2.qrType;
            Logger.debug("qrType:" + qrType + ",skuId:" + accountInfo2.skuId);
            if (null != qrType) {
                // Only types "1" and "2" act; a null or any other type just finishes the screen.
                switch (qrType) {
                    case "1":
                        Message message = Message.obtain();
                        message.what = AppConstants.Event.EVENT_OPEN_REGISTER;
                        message.setData(UrlParser.toBundle(accountInfo2));
                        EventManager.getInstance().post(message);
                        break;
                    case "2":
                        Bundle bundle = new Bundle();
                        bundle.putString("MALL_URL", result);
                        openMallHome(bundle);
                        break;
                }
            }
            finish();
        } else if (UrlParser.isEncryptedAppLink(result)) {
            Bundle bundle = new Bundle();
            // The parsed payload's skuId field is used as the mall address.
            String finalUrl = UrlParser.parseEncryptedPayload(result).skuId;
            Logger.debug("finalUrl:" + finalUrl);
            bundle.putString("MALL_URL", finalUrl);
            openMallHome(bundle);
            finish();
        } else {
            boolean isLink = isHttpUrl(result);
            Intent intent = new Intent(this, CodeResultShowActivity.class);
            intent.putExtra("KEY_LINK", isLink);
            intent.putExtra("KEY_CONTENT", result);
            startActivity(intent);
            finish();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
