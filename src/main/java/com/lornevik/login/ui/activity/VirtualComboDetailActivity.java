/*
 * Shows one virtual goods item that can be exchanged for LGP. The goods id and the two LGP amounts
 * arrive in the launching Intent, the presenter loads the detail, and showVirtualDetail fills the
 * banner, price, name and web content. The exchange button is disabled up front when the user's
 * LGP is unknown or too low. Otherwise it opens a confirm dialog whose confirm calls claimGoods,
 * and the outcome returns through onGoodsSuccess or showGoodsError. The banner autoplays between
 * onStart and onStop and reports page changes here to update the indicator.
 */
package com.lornevik.login.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.VirtualDetailInfo;
import com.lornevik.login.ui.loader.GlideImageLoader;
import com.youth.banner.Banner;

import app.ui.dialog.CommonDialog;
import app.util.Logger;
import app.util.ToastUtils;
import d.j.e.f.b.virtual.VirtualContract;
import d.j.e.f.b.virtual.VirtualPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VirtualComboDetailActivity extends BaseMVPActivity<VirtualPresenter, VirtualContract.View2>
        implements VirtualContract.View2, ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys read by readExtras; the two LGP extras are ints.
     */
    public static final String GOODS_ID_KEY ="GOODS_ID";
    public static final String GOODS_LGP_KEY = "GOODS_LGP";
    public static final String TOTAL_LGP_KEY ="TOTAL_LGP";
    @BindView(R2.id.banner_img)
    public Banner bannerImg;
    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R2.id.tv_long_coin)
    public TextView tvLongCoin;
    @BindView(R2.id.tv_good_name)
    public TextView tvGoodName;
    @BindView(R2.id.tv_indicator)
    public TextView tvIndicator;
    @BindView(R2.id.webView_content)
    public WebView webViewContent;
    @BindView(R2.id.tv_exchange)
    public TextView tvExchange;
    @BindView(R2.id.rl_banner)
    public RelativeLayout rlBanner;

    public int totalLgp;
    public int goodsLgp;
    /**
     * Filled from the loaded detail and used as the amount in the exchange confirm message.
     */
    public String longCoin;
    /**
     * Number of banner images, used as the total in the page indicator.
     */
    public int imageCount;
    public String goodsId;

    private void readExtras(){
        Intent intent = getIntent();
        goodsId = intent.getStringExtra(GOODS_ID_KEY);
        // A missing LGP extra becomes -1; a total of -1 makes initViews disable the exchange
        // button.
        totalLgp = intent.getIntExtra(TOTAL_LGP_KEY,-1);
        goodsLgp = intent.getIntExtra(GOODS_LGP_KEY,-1);
        Logger.debug("goodId:" + goodsId + ",totalLgp:" + totalLgp + ",goodLgp:" + goodsLgp);
    }

    private void initViews(){
        tvPageTitle.setText(getString(R.string.login_lgp_exchange_page_title));
        bannerImg.setImageLoader(new GlideImageLoader());
        // For example, totalLgp 50 with goodsLgp 80 disables the button, while 80 with 80 leaves
        // it enabled, since only a strictly smaller total blocks.
        if (totalLgp < 0 || totalLgp < goodsLgp) {
            tvExchange.setText(R.string.login_lgp_not_enough);
            tvExchange.setBackgroundColor(Color.parseColor("#383838"));
            tvExchange.setTextColor(Color.WHITE);
            tvExchange.setTypeface(Typeface.DEFAULT);
            tvExchange.setEnabled(false);
            Logger.debug("lgp不足");
        }
        // 布局完成后让轮播区域的高度等于宽度
        rlBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = rlBanner.getLayoutParams();
                params.height = rlBanner.getWidth();
                rlBanner.setLayoutParams(params);
                // Removing the listener makes the resize run once, instead of on every later
                // layout pass, including the one its own setLayoutParams requests.
                rlBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @OnClick(R2.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R2.id.tv_exchange)
    public void exchange(){
        CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle(getString(R.string.login_lgp_exchange_title));
        dialog.setDialogSubtitle(getString(R.string.login_lgp_exchange_message,longCoin));
        dialog.setListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Confirm only sends the claim; the result comes back later through onGoodsSuccess
                // or showGoodsError.
                presenter.claimGoods(goodsId);
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_virtual_combo_detail;
    }

    @Override
    public VirtualPresenter createPresenter() {
        return new VirtualPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readExtras must run first, because initViews compares the LGP amounts and
        // loadGoodsDetail sends goodsId.
        readExtras();
        initViews();
        loadGoodsDetail();
    }

    private void loadGoodsDetail(){
        presenter.loadVirtualDetail(goodsId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the activity is started; onStop pauses it again.
        bannerImg.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerImg.stopAutoPlay();
    }

    @Override
    public void showVirtualDetail(VirtualDetailInfo info) {
        // 设置币值
        longCoin = info.longCoin;
        // 设置轮播图
        List<String> images = info.goodsImages;
        if (images != null && images.size() > 0) {
            // The banner gets its own copy of the list rather than the detail object's list.
            List<String> urls = new ArrayList<>(info.goodsImages);
            // imageCount is set only when images exist; with none, the banner is not started and
            // the indicator keeps its layout visibility.
            imageCount = urls.size();
            bannerImg.setBannerStyle(0);
            bannerImg.isAutoPlay(true);
            bannerImg.setDelayTime(3000);
            bannerImg.setIndicatorGravity(6);
            bannerImg.setOnPageChangeListener(this);
            bannerImg.setImages(urls);
            bannerImg.start();
            tvIndicator.setVisibility(View.VISIBLE);
        }
        // 设置LGP
        tvLongCoin.setText(String.format("%s LGP",info.longCoin));
        tvGoodName.setText(info.goodsName);
        // 设置webView
        webViewContent.getSettings().setUseWideViewPort(false);
        webViewContent.loadUrl(info.goodContentUrl);
    }

    @Override
    public void showDetailError(String msg) {
        Logger.error("msg:" + msg);
        // An empty message is only logged, with no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGoodsSuccess() {
        Logger.debug("onExchangeVirtualSuccess");
        startActivity(new Intent(this, VirtualExchangeSuccessActivity.class));
    }

    @Override
    public void showGoodsError(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Pages are zero-based, so selecting page 0 of 3 images shows 1/3.
        tvIndicator.setText(String.format(Locale.getDefault(),"%d/%d" ,(i + 1),imageCount));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
