/*
 * Shows the details of one programme. onCreate takes the programme id from the intent, works out
 * the image width from the screen width and asks the presenter to load the detail. The presenter
 * answers through showEpgDetail, which fills the text views and builds the subtitle and type lines
 * from whichever fields are not empty. It then loads the picture with Glide and resizes the
 * ImageView so the picture keeps its aspect ratio at that width.
 */
package com.lornevik.live.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.live.R;
import com.lornevik.live.net.response.info.EpgDetail;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.ScreenUtils;
import app.epg.detail.EpgDetailContract;
import app.epg.detail.EpgDetailPresenterImpl;

/**
 * Function: Epg 详情页
 */
public class EpgDetailActivity extends BaseMVPActivity<EpgDetailPresenterImpl, EpgDetailContract.EpgDetailView> implements EpgDetailContract.EpgDetailView {
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_time_interval)
    public TextView tvTimeInterval;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_subtitle)
    public TextView tvSubtitle;
    public static final String EPG_ID_EXTRA_KEY = "KEY_EPG_ID";
    public String epgId;

    /**
     * Target width of the programme picture in pixels. computeImageWidth sets it before the detail
     * is requested, and it is read back through getImageWidth.
     */
    public int imageWidth;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_epg_detail;
    }

    private void computeImageWidth() {
        // Screen width minus a 24dp margin on each side; for example, with width 1080 and dp2px
        // giving 72, the picture is 1080 - 144 = 936 px wide.
        imageWidth = ScreenUtils.getScreenSize(this)[0] - ScreenUtils.dp2px(this, 24f) * 2;
    }

    private void loadEpgDetail() {
        presenter.loadEpgDetail(epgId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before loadEpgDetail, which loads the detail for this id.
        epgId = getIntent().getStringExtra(EPG_ID_EXTRA_KEY);
        computeImageWidth();
        loadEpgDetail();
    }

    @Override
    public void showError() {

    }

    @Override
    public EpgDetailPresenterImpl createPresenter() {
        return new EpgDetailPresenterImpl();
    }


    @Override
    public void showEpgDetail(EpgDetail epgDetail) {
        tvDesc.setText(epgDetail.description);
        tvTitle.setText(epgDetail.title);
        // The subtitle is the episode number and short description separated by two spaces. With
        // only an episode number the two spaces stay at the end, and with neither field the view's
        // visibility is left unchanged.
        StringBuilder subtitleSb = new StringBuilder();
        if (!TextUtils.isEmpty(epgDetail.episode_number)) {
            subtitleSb.append(epgDetail.episode_number);
            subtitleSb.append("  ");
        }
        if (!TextUtils.isEmpty(epgDetail.short_description)) {
            subtitleSb.append(epgDetail.short_description);
        }
        if (subtitleSb.toString().length() > 0) {
            tvSubtitle.setText(subtitleSb.toString());
            tvSubtitle.setVisibility(View.VISIBLE);
        }

        // The type line joins type, country and year with a middle dot, adding the separator only
        // after existing text; for example, type Film, no country and year 1999 give Film · 1999.
        // If all three are empty, the view is hidden.
        StringBuilder typeSb = new StringBuilder();
        if (!TextUtils.isEmpty(epgDetail.type_name)) {
            typeSb.append(epgDetail.type_name);
        }
        if (!TextUtils.isEmpty(epgDetail.country_of_production)) {
            if (!TextUtils.isEmpty(typeSb.toString())) {
                typeSb.append("  \u00b7  ");
            }
            typeSb.append(epgDetail.country_of_production);
        }

        if (!TextUtils.isEmpty(epgDetail.year_of_production)) {
            if (!TextUtils.isEmpty(typeSb.toString())) {
                typeSb.append("  \u00b7  ");
            }
            typeSb.append(epgDetail.year_of_production);
        }
        if (!TextUtils.isEmpty(typeSb.toString())) {
            tvType.setText(typeSb.toString());
        } else {
            tvType.setVisibility(View.GONE);
        }

        // emptyToBlank turns null into an empty string, so a missing time never prints as null;
        // with only a start of 20:00 the text is 20:00 - .
        tvTimeInterval.setText(String.format("%s - %s", emptyToBlank(epgDetail.start_time), emptyToBlank(epgDetail.end_time)));
        tvDate.setText(epgDetail.what_day);
        if (TextUtils.isEmpty(epgDetail.image)) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            Glide.with(this).load(epgDetail.image).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // This local imageWidth shadows the field, so the target width is read through
                    // getImageWidth instead.
                    int imageWidth = resource.getIntrinsicWidth();
                    int imageHeight = resource.getIntrinsicHeight();
                    ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
                    // Height scales with the target width, and the 1f makes the division
                    // floating-point; for example, a 1280x720 picture at width 936 gets
                    // 720*936/1280 = 526.5, cast to 526.
                    layoutParams.height = (int) (imageHeight * getImageWidth(EpgDetailActivity.this) * 1f / imageWidth);
                    ivPic.setLayoutParams(layoutParams);
                    ivPic.setImageDrawable(resource);
                }
            });
        }
    }

    private String emptyToBlank(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static int getImageWidth(EpgDetailActivity activity) {
        return activity.imageWidth;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
