/*
 * Shows one IPTV provider's contact details as a list of tappable rows. onCreate fills the header
 * and baseUrl from the launching intent. It uses a serialized IPTVInfo if one is present, and
 * otherwise looks up the provider in the local database by id. It then asks the presenter for
 * contacts, which come back through showContacts and are rebuilt as rows in llContact. Each row
 * carries its ContactInfo as a view tag, and onClick dispatches on its key to open a link, compose
 * an email or place a call. Calls go through an EasyPermissions check, and phoneNumber holds the
 * number until the grant arrives.
 */
package com.lornevik.login.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.info.ContactInfo;
import com.lornevik.login.net.response.info.IPTVInfo;

import app.iptv.contact.ContactContract;
import app.iptv.contact.ContactPresenter;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.account.DataStore;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is registered with ARouter under this path, so other modules can open it without a
 * class reference.
 */
@Route(path = "/login/contact_us")
public class IPTVContactActivity extends BaseMVPActivity<ContactPresenter, ContactContract.ContactView>
        implements ContactContract.ContactView, View.OnClickListener {

    /**
     * Extra name for the serialized IPTVInfo. It is the same string as
     * IPTVDetailActivity.IPTV_INFO_KEY, so the same extra can be passed on to both screens.
     */
    public static final String IPTV_INFO_KEY = "KEY_IPTV_INFO";
    /**
     * These three values are the ContactInfo.key strings that onClick acts on. A row with any
     * other key is still shown, but tapping it does nothing because the switch has no default
     * branch.
     */
    public static final String SITE_KEY = "getSite";
    public static final String EMAIL_KEY = "getEmail";
    public static final String PHONE_KEY = "getPhone";


    public static final int CALL_PERMISSION_REQUEST = 2;

    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R2.id.ll_contact)
    public LinearLayout llContact;
    @BindView(R2.id.iv_iptv_icon)
    public ImageView ivIptvIcon;
    @BindView(R2.id.tv_iptv_name)
    public TextView tvIptvName;

    /**
     * Stored before the permission check so callPhone can dial it after an asynchronous grant. A
     * later tap on another phone row overwrites it.
     */
    public String phoneNumber;
    /**
     * Stays null when neither extra yields a domain, and then requestContacts sends no contact
     * request.
     */
    public String baseUrl;


    @Override
    public int getLayoutId() {
        return R.layout.login_activity_contact_iptv;
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        this.finish();
    }

    @Override
    public void showContacts(List<ContactInfo> contactInfos) {

        LinearLayout.LayoutParams lp = null;
        // Clearing first keeps a repeated presenter callback from duplicating rows.
        llContact.removeAllViews();
        for (ContactInfo contactInfo : contactInfos) {
            TextView textView = new TextView(this);
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One dimension serves as both the bottom margin and the padding on all four sides.
            int margin = getResources().getDimensionPixelSize(R.dimen.dpi_10);
            lp.bottomMargin = margin;

            // Each row reads "title:value"; for example, title "Phone" and value "123" give
            // "Phone:123".
            String title = String.format("%s:%s", contactInfo.title, contactInfo.value);
            textView.setText(title);
            textView.setLayoutParams(lp);
            // Only site rows are underlined, so they look like links.
            if (TextUtils.equals(SITE_KEY, contactInfo.key)) {
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textView.getPaint().setAntiAlias(true);
            }
            textView.setTextColor(Color.parseColor("#a6a6a6"));
            textView.setPadding(margin, margin, margin, margin);
            // onClick reads this tag back to decide the action, so every row must carry its
            // ContactInfo.
            textView.setTag(contactInfo);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(this);
            llContact.addView(textView);
        }
    }


    /**
     * Fills the header and baseUrl. The serialized IPTVInfo wins; otherwise the id extra is used
     * to look up the local database. This must run before requestContacts.
     */
    private void readProviderInfo() {
        Intent intent = getIntent();
        IPTVInfo iptvInfo = (IPTVInfo) intent.getSerializableExtra(IPTV_INFO_KEY);
        String exchangeIpId = intent.getStringExtra("EXCHANGE_IPTV_ID ");

        if (null != iptvInfo) {
            Logger.log("baseUrl:" + iptvInfo.toString());
            UrlUtils.DomainResult domainResult = UrlUtils.parseDomain(iptvInfo.domain_name);
            if (domainResult.isValid()) {
                baseUrl = domainResult.getDomain();
            }

            Glide.with(this).load(iptvInfo.image).into(ivIptvIcon);
            tvIptvName.setText(iptvInfo.name);
        } else {
            if (!TextUtils.isEmpty(exchangeIpId)) {
                IPTVEntity entity = DbManager.getInstance().getIPTV(exchangeIpId);
                if (null != entity) {
                    baseUrl = entity.getDomainName();
                    String image = entity.getImage();
                    String name = entity.getName();
                    Glide.with(this).load(image).into(ivIptvIcon);
                    tvIptvName.setText(name);
                }
            }
        }

        // The page title is set whichever source supplied the provider data, including when
        // neither did.
        tvPageTitle.setText(R.string.login_buy);
    }

    private void callPhone() {
        try {
            // ACTION_CALL dials at once instead of opening the dialer, and that is why the
            // CALL_PHONE permission is checked first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortResToast(R.string.login_no_app_match);
        }
    }

    private void requestContacts() {
        // When no domain was found, no request is made and the list stays empty.
        if (!TextUtils.isEmpty(baseUrl)) {
            presenter.loadContacts(baseUrl);
        }
    }

    /**
     * Order matters: readProviderInfo sets baseUrl, which requestContacts reads.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readProviderInfo();
        requestContacts();
    }

    @Override
    public void onClick(View v) {
        // The tag is the ContactInfo attached in showContacts.
        ContactInfo contactInfo = (ContactInfo) v.getTag();

        String type = contactInfo.key;
        switch (type) {
            case SITE_KEY:
                openLink(contactInfo.value);
                break;
            case PHONE_KEY:
                // The number is stored before the permission request, because a grant may arrive
                // later through the annotated method rather than this call.
                phoneNumber = contactInfo.value;
                requestCallPermission();
                break;
            case EMAIL_KEY:
                sendEmail(contactInfo.value);
                break;
        }
    }

    private void requestCallPermission() {
        checkCallPhonePermission();
    }

    private void openLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The customer id is added to the site URL through UrlUtils before the browser is
            // opened.
            intent.setData(Uri.parse(UrlUtils.appendCustomerId(url, DataStore.getInstance().getCustomerId())));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortResToast(R.string.login_no_app_match);
        }
    }

    private void sendEmail(String emailAddr) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto: URI is matched by email apps; when none is installed, a
            // toast is shown.
            intent.setData(Uri.parse("mailto:" + emailAddr));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortResToast(R.string.login_no_app_match);
        }
    }

    @Override
    public ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(msg);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this method again when request CALL_PERMISSION_REQUEST is granted, so
     * the call goes through without a second tap.
     */
    @AfterPermissionGranted(CALL_PERMISSION_REQUEST)
    private void checkCallPhonePermission() {
        String[] permissions = {"android.permission.CALL_PHONE"};
        // If the permission is already held, the call is placed at once. Otherwise the rationale
        // string is shown and the system request starts, and a grant leads back here.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            callPhone();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.login_need_call_permission),
                    CALL_PERMISSION_REQUEST, permissions);
        }
    }

}
