/*
 * Shows the detail page of one IPTV provider and lets the user add it to the local database or
 * open it. onCreate reads the serialized IPTVInfo, works out domainUrl, and sets isAdded when an
 * entry with that domain's key is already stored; then it asks the presenter for details.
 * showDetail fills the text and payment state, builds a vertical list with video tiles first and
 * image tiles after, and loads only the images into an overlay ViewPager. Tapping add opens a
 * stored provider, or fetches provider data through the presenter. That data returns in showSnaca
 * and is then checked, saved and marked as added. Image tiles open the overlay at their image;
 * video tiles hand their URL to an external player.
 */
package com.lornevik.login.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.info.IPTVInfo;
import com.lornevik.login.net.response.info.IptvDetailInfo;

import app.account.DataStore;
import app.event2.EventManager;
import app.iptv.detail.DetailContract;
import app.iptv.detail.DetailPresenter;
import login.ui.image.ImageStripAdapter;
import app.util.CryptoUtil;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util2.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import app.login.constant.AppConstants;

public class IPTVDetailActivity extends BaseMVPActivity<DetailPresenter, DetailContract.DetailView>
        implements DetailContract.DetailView, View.OnClickListener {

    public static final String IPTV_INFO_KEY = "KEY_IPTV_INFO";

    /**
     * Image URLs only, in image_list order. They back the overlay pager and are cleared at the
     * start of each showDetail.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * The number of video tiles placed ahead of the images. Subtracting it from a MediaItem index
     * gives that image's pager position.
     */
    public int videoCount;
    public IPTVInfo iptvInfo;
    /**
     * Starts as iptvInfo.url and is replaced by the parsed domain when that domain is valid. It is
     * used for the detail request, the fetch on add, the buy link and the database key.
     */
    public String domainUrl;
    /**
     * True when the database holds an entry keyed by this domain. It decides which branch addIptv
     * takes.
     */
    public boolean isAdded;

    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R2.id.iv_iptv_img)
    public ImageView ivIptvImg;
    @BindView(R2.id.tv_iptv_title)
    public TextView tvIptvTitle;
    @BindView(R2.id.tv_desc_title)
    public TextView tvDescTitle;
    @BindView(R2.id.tv_desc)
    public TextView tvDesc;
    @BindView(R2.id.tv_try_day)
    public TextView tvTryDay;
    @BindView(R2.id.line)
    public View line;
    @BindView(R2.id.btn_add_iptv)
    public TextView btnAddIptv;
    @BindView(R2.id.btn_buy_code)
    public Button btnBuyCode;
    @BindView(R2.id.tv_pay_status)
    public TextView tvPayStatus;
    @BindView(R2.id.ll_pic_vod)
    public LinearLayout llPicVod;
    @BindView(R2.id.vp_view_pic)
    public ViewPager viewPagerViewPic;
    @BindView(R2.id.view_pic)
    public ViewGroup viewPic;
    @BindView(R2.id.tv_subtitle)
    public TextView tvSubtitle;


    @Override
    public int getLayoutId() {
        return R.layout.login_activity_iptv_detail;
    }

    @Override
    public void showSnaca(SnacaResponse snacaResponse) {
        // Status 0 is treated as success. Any other status shows the server's message and nothing
        // is saved.
        boolean isSuccess = snacaResponse.status == 0;
        if (isSuccess) {
            addIptvIfValid(snacaResponse.data);
        } else {
            ToastUtils.showShortToast(snacaResponse.message);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDetail(IptvDetailInfo info) {
        Logger.log("info:" + info.toString());
        ImageLoader2.getInstance().loadImage(this, info.image, ivIptvImg);
        tvIptvTitle.setText(info.name);
        // An empty description hides both the text and its heading.
        if (TextUtils.isEmpty(info.description)) {
            tvDesc.setVisibility(View.GONE);
            tvDescTitle.setVisibility(View.GONE);
        } else {
            tvDesc.setText(info.description);
        }

        // Both buttons become visible once details arrive, and showPayStatus may hide the buy
        // button again for a free provider.
        btnAddIptv.setVisibility(View.VISIBLE);
        btnBuyCode.setVisibility(View.VISIBLE);

        showPayStatus(info);
        tvSubtitle.setText(info.short_description);

        // Videos get indices 0 to n-1 and images follow from videoCount. For example, 2 videos and
        // 3 images give image indices 2, 3 and 4, so index 3 maps to pager position 1.
        List<MediaItem> items = new ArrayList<>();
        if (info.video_list != null) {
            for (int i = 0; i < info.video_list.size(); i++) {
                items.add(new MediaItem(MediaItem.TYPE_VIDEO, info.video_list.get(i), i));
            }
            // With no video list, videoCount keeps its earlier value, which is 0 on the first
            // call.
            videoCount = info.video_list.size();
        }

        imageUrls.clear();
        if (info.image_list != null) {
            for (int i = 0; i < info.image_list.size(); i++) {
                items.add(new MediaItem(MediaItem.TYPE_IMAGE, info.image_list.get(i), videoCount + i));
                imageUrls.add(info.image_list.get(i));
            }
        }

        int dpi_3 = getResources().getDimensionPixelSize(R.dimen.dpi_3);
        int dpi_14 = getResources().getDimensionPixelSize(R.dimen.dpi_14);
        // The tile width is the screen width minus 14dp on each side and 3dp on each side, and the
        // height is 9/16 of that. For example, a width of 1080 with dpi_14=42 and dpi_3=9 gives
        // 978, and a height of 978*9/16=550.
        int picTargetWidth = ScreenUtils.getScreenSize(this)[0] - dpi_14 * 2 - dpi_3 * 2;
        int picTargetHeight = (int) (picTargetWidth * 9 * 1.0f / 16);
        Logger.log("picTargetWidth:" + picTargetWidth + ",picTargetHeight:" + picTargetHeight);

        for (int i = 0; i < items.size(); i++) {
            MediaItem mediaItem = items.get(i);
            // A video tile inflates a layout with a thumbnail image, while an image tile is a
            // plain ImageView stretched with FIT_XY.
            if (MediaItem.getType(mediaItem) == MediaItem.TYPE_VIDEO) {
                View view = LayoutInflater.from(this).inflate(R.layout.login_detail_video, llPicVod, false);
                ImageView ivIcon = view.findViewById(R.id.iv_icon);
                ImageLoader2.getInstance().loadImage(this, MediaItem.getUrl(mediaItem), ivIcon);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, picTargetHeight);
                lp.leftMargin = dpi_3;
                lp.rightMargin = dpi_3;
                lp.bottomMargin = dpi_14;
                view.setTag(mediaItem);
                view.setOnClickListener(this);
                llPicVod.addView(view, lp);
            } else {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams imgLayParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        picTargetHeight);
                imgLayParam.setMargins(dpi_3, 0, dpi_3, dpi_14);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load(MediaItem.getUrl(mediaItem)).into(imageView);
                imageView.setOnClickListener(this);
                imageView.setTag(mediaItem);
                llPicVod.addView(imageView, imgLayParam);
            }
        }

        // The pager holds images only, which is why onClick subtracts videoCount from the tile
        // index.
        viewPagerViewPic.setAdapter(new ImageStripAdapter(imageUrls, this));
        // The offscreen limit is one less than the image count, so every image page can stay
        // loaded.
        viewPagerViewPic.setOffscreenPageLimit(imageUrls.size() - 1);
    }

    private void showPayStatus(IptvDetailInfo info) {
        // pay_status 0 marks the provider free and hides the buy button, the trial text and the
        // divider. Values 1 to 3 take the paid branch, and any other value leaves these views
        // unchanged.
        if (info.pay_status == 0) {
            tvPayStatus.setText(getString(R.string.login_free));
            btnBuyCode.setVisibility(View.GONE);
            tvTryDay.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else if (info.pay_status == 1 || info.pay_status == 2 || info.pay_status == 3) {
            // When membership_status is 0 the toll label is shown. Any other value shows due_time
            // in the expiry string and hides the trial line.
            if (info.membership_status == 0) {
                tvPayStatus.setText(getString(R.string.login_toll));
                tvTryDay.setText(getString(R.string.login_try_day_str, info.try_see));
                // The trial line appears only for pay_status 2 or 3, and even then it is hidden
                // when try_to_see is 1. For example, pay_status 2 with try_to_see 0 shows the
                // try_see day count.
                boolean trialVisible = info.pay_status == 2 || info.pay_status == 3;
                tvTryDay.setVisibility(trialVisible ? View.VISIBLE : View.GONE);
                line.setVisibility(trialVisible ? View.VISIBLE : View.GONE);
                if (trialVisible) {
                    tvTryDay.setVisibility(info.try_to_see == 1 ? View.GONE : View.VISIBLE);
                    line.setVisibility(info.try_to_see == 1 ? View.GONE : View.VISIBLE);
                }
            } else {
                tvPayStatus.setText(getString(R.string.login_expire_date, info.due_time));
                tvTryDay.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R2.id.btn_add_iptv)
    public void addIptv() {
        // A provider that is already stored is opened. Otherwise its data is fetched, and the
        // reply goes to showSnaca and then addIptvIfValid.
        if (isAdded) {
            // The lookup key is CryptoUtil.encrypt of the lowercased domain, the same as in
            // readIptvInfo.
            String md5 = CryptoUtil.encrypt(domainUrl.toLowerCase());
            IPTVEntity iptvEntity = DbManager.getInstance().getIPTV(md5);
            if (null != iptvEntity) {
                String supplier = iptvEntity.getDomainName();
                // The stored domain becomes the current supplier before the change event is posted
                // and HomeActivity is started.
                DataStore.getInstance().saveSupplier(supplier);
                EventManager.getInstance().post(Integer.valueOf(AppConstants.Event.EVENT_CURRENT_IPTV_CHANGED));
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                Logger.error("some error occur");
            }
        } else {
            presenter.fetchSnaca(domainUrl);
        }
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        this.finish();
    }

    @OnClick(R2.id.btn_buy_code)
    public void buyCode() {
        // The buy button opens domainUrl in a browser with the customer id appended.
        openLink(domainUrl);
    }

    @OnClick(R2.id.btn_confirm)
    public void confirm() {
        // Hides the image overlay. The overlay stays visible while the exit animation runs and
        // becomes INVISIBLE when it ends. onBackPressed reuses this method.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_pop_exit_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewPic.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewPic.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewPic.startAnimation(animation);
    }

    private void showDetailTitle() {
        tvPageTitle.setText(R.string.login_detail_title);
    }

    private void readIptvInfo() {
        Intent intent = getIntent();
        iptvInfo = (IPTVInfo) intent.getSerializableExtra(IPTV_INFO_KEY);
        if (null != iptvInfo) {
            // The url field is the fallback. If the domain is invalid, isAdded stays false and the
            // button keeps the text from the layout.
            domainUrl = iptvInfo.url;
            UrlUtils.DomainResult domainResult = UrlUtils.parseDomain(iptvInfo.domain_name);
            if (domainResult.isValid()) {
                domainUrl = domainResult.getDomain();
                // The database key is CryptoUtil.encrypt of the lowercased domain. addIptv and
                // addIptvIfValid build the same key, so a change here has to be matched in both
                // places, or lookups stop finding entries.
                String md5 = CryptoUtil.encrypt(domainResult.getDomain().toLowerCase());
                IPTVEntity iptvEntity = DbManager.getInstance().getIPTV(md5);
                Logger.log("baseUrl:" + domainResult.getDomain());
                isAdded = null != iptvEntity;
                btnAddIptv.setText(null != iptvEntity ? R.string.login_iptv_open : R.string.login_iptv_to_add);
            }
        }
    }

    private void markAdded() {
        isAdded = true;
        btnAddIptv.setText(R.string.login_iptv_open);
        // This is called only after the entity has been inserted, so a later tap on add takes the
        // open branch and finds the entry.
        EventManager.getInstance().post(Integer.valueOf(AppConstants.Event.EVENT_IPTV_ADDED));
    }

    private void requestDetail() {
        presenter.loadDetail(domainUrl);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image overlay, and only a second press leaves the screen.
        if (viewPic.getVisibility() == View.VISIBLE) {
            confirm();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * readIptvInfo sets domainUrl, which requestDetail reads, so it must run first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDetailTitle();
        readIptvInfo();

        requestDetail();
    }

    @Override
    public void onClick(View v) {
        // Only tiles that carry a MediaItem tag respond to taps.
        if (v.getTag() instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) v.getTag();
            int type = MediaItem.getType(mediaItem);
            int index = MediaItem.getIndex(mediaItem);
            String videoUrl = MediaItem.getUrl(mediaItem);

            if (type == MediaItem.TYPE_IMAGE) {
                viewPic.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_pop_enter_anim);
                viewPic.startAnimation(animation);
                // The index is shifted by the video count to reach the pager page, and false jumps
                // there without a smooth scroll.
                viewPagerViewPic.setCurrentItem(index - videoCount, false);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri videoUri = Uri.parse(videoUrl);
                intent.setDataAndType(videoUri, "video/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShortResToast(R.string.login_no_app_match);
                }
            }

        }
    }

    private void openLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(UrlUtils.appendCustomerId(url, DataStore.getInstance().getCustomerId()));
            Logger.log("link:" + UrlUtils.appendCustomerId(url, DataStore.getInstance().getCustomerId()));
            intent.setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortResToast(R.string.login_no_app_match);
        }
    }

    @Override
    public DetailPresenter createPresenter() {
        return new DetailPresenter();
    }

    private void addIptvIfValid(IPTVInfo iptvInfo) {
        // The domain checked here comes from the server reply, not from domainUrl, and an invalid
        // one stops the add with a toast.
        UrlUtils.DomainResult domainResult = UrlUtils.parseDomain(iptvInfo.domain_name);
        if (!domainResult.isValid()) {
            ToastUtils.showShortResToast(R.string.login_domain_name_legal);
            return;
        }

        String baseUrl = domainResult.getDomain();

        // Uses the same key as readIptvInfo, so a provider already stored under this domain is
        // reported as existing and not inserted again.
        String md5 = CryptoUtil.encrypt(baseUrl.toLowerCase());
        IPTVEntity iptvEntity = DbManager.getInstance().getIPTV(md5);
        if (null != iptvEntity) {
            ToastUtils.showShortResToast(R.string.login_iptv_exist);
        } else {
            ToastUtils.showShortResToast(R.string.login_add_success);
            // Saving comes before markAdded, so the entity exists by the time isAdded becomes
            // true.
            saveIptv(iptvInfo, baseUrl);
            markAdded();
        }
    }

    private void saveIptv(IPTVInfo iptvInfo, String baseUrl) {
        // The sort position comes from DbManager.getNextSort for the new entry.
        int sort = DbManager.getInstance().getNextSort();

        IPTVEntity iptvEntity = new IPTVEntity(iptvInfo.name, iptvInfo.image,
                iptvInfo.url, baseUrl, sort,
                iptvInfo.is_live, iptvInfo.is_vod, iptvInfo.is_shorttv,
                iptvInfo.is_web, iptvInfo.payment_method);
        DbManager.getInstance().insertIPTV(iptvEntity);
        // A newly added provider also becomes the current supplier.
        DataStore.getInstance().saveSupplier(baseUrl);
    }


    /**
     * Tag attached to each media tile. index is the tile's position in the combined list of videos
     * followed by images, and type chooses between the player and the image overlay.
     */
    public static final class MediaItem {
        public static final int TYPE_VIDEO = 2;
        public static final int TYPE_IMAGE = 1;
        public int type;
        public String url;
        public int index;

        public MediaItem(int type, String url, int index) {
            this.type = type;
            this.url = url;
            this.index = index;
        }

        public static int getType(MediaItem mediaItem) {
            return mediaItem.type;
        }

        public static String getUrl(MediaItem mediaItem) {
            return mediaItem.url;
        }

        public static int getIndex(MediaItem mediaItem) {
            return mediaItem.index;
        }

    }

}
