/*
 * Runs a video-on-demand detail screen. It loads a product's detail through the presenter, shows
 * its description, source and episode lists, and plays the chosen URL in a VideoPlayer drawn into
 * a SurfaceView. onCreate registers on EventBus, reads the product id, creates the player and the
 * recommendation grid, then calls loadDetail. The presenter answers with showDetail, which builds
 * playData; every later play, list and source choice reads playData or changes it through
 * selectFeatureUrl. Player callbacks maintain the shared flags and positions that decide seeking,
 * retrying, completion and progress upload. Network, login and orientation events switch between
 * the 4G notice, the failure view and the portrait or landscape layouts.
 */
package com.lornevik.vod.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.common.utils.NetworkUtils;
import com.lornevik.vod.R;
import com.lornevik.vod.R2;
import com.lornevik.vod.net.response.info.DetailInfo;
import com.lornevik.vod.net.response.info.UrlInfo;
import com.lornevik.vod.net.response.info.VideoInfo;
import com.lornevik.vod.ui.adapter.MultiSourceAdapter;
import com.lornevik.vod.ui.adapter.SeriesExpandItemAdapter;
import com.lornevik.vod.ui.adapter.SeriesItemAdapter;
import com.lornevik.vod.ui.adapter.VideoListAdapter;
import com.lornevik.vod.ui.manager.CenterGridLayoutManager;
import com.lornevik.live.ui.manager.CenterLinearLayoutManager;
import com.lornevik.vod.ui.widget.VodScreenCtrlView;

import app.account.DataStore;
import app.event.SearchModel;
import app.event.ShareModel;
import app.event.ToggleHolder;
import app.util2.PreferenceHelper;
import app.event2.EventManager;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.VideoSizeUtils;
import app.vod.detail.VodDetailHelper;
import app.vod.detail.VodDetailState;
import app.vod.model.VodSelection;
import app.vod.detail2.DetailContract;
import app.vod.detail2.DetailPresenter;
import com.zoe.player.PlayerFactory;
import com.zoe.player.PlayerEvent;
import com.zoe.player.PlayerListener;
import com.zoe.player.PlayerOptions;
import com.zoe.player.PlayUrl;
import com.zoe.player.VideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.constants.RetryConfig;

/**
 * 点播详情页
 */
public class VodPlayActivity extends VodBasePlayActivity<DetailPresenter, DetailContract.View2>
        implements BaseQuickAdapter.OnItemClickListener, DetailContract.View2 {
    /**
     * Intent extra key for the product id. initData reads it, and onItemClick sets it when opening
     * a recommended video.
     */
    public static final String PRODUCT_ID_EXTRA = "KEY_PRODUCT_ID";
    @BindView(R2.id.tvSubtitleContent) public TextView tvSubtitleContent;
    @BindView(R2.id.rvSeriesMultiSource) public RecyclerView rvSeriesMultiSource;
    @BindView(R2.id.rvSeriesExpandMultiSource) public RecyclerView rvSeriesExpandMultiSource;
    @BindView(R2.id.rvMovieMultiSource) public RecyclerView rvMovieMultiSource;
    /**
     * Surface the player renders into, handed to PlayerOptions in initPlayer. It is hidden while
     * the mobile-data notice or the failure view is shown.
     */
    @BindView(2131427660) public SurfaceView vodWindow;
    /**
     * Overlay controls. They get screenCtrlListener and the player in initRecommendList, get
     * playData in showDetail, and are shown only once the player is prepared.
     */
    @BindView(2131427472) public VodScreenCtrlView screenCtrlView;
    @BindView(R2.id.ivFullScreen) public ImageView ivFullScreen;
    @BindView(R2.id.ll4GView) public LinearLayout ll4GView;
    @BindView(R2.id.ivExitPage) public ImageView ivExitPage;
    @BindView(R2.id.ivExitInFailed) public ImageView ivExitInFailed;
    @BindView(R2.id.rlPlayFailedView) public RelativeLayout rlPlayFailedView;
    @BindView(R2.id.rlPlayArea) public RelativeLayout rlPlayArea;
    @BindView(R2.id.nestedScrollView) public NestedScrollView nestedScrollView;
    @BindView(R2.id.rlVodWindow) public RelativeLayout rlVodWindow;
    @BindView(R2.id.rvSeries) public RecyclerView rvSeries;
    @BindView(R2.id.rvExpandSeries) public RecyclerView rvExpandSeries;
    @BindView(R2.id.rvRecommendList) public RecyclerView rvRecommendList;
    @BindView(R2.id.tvRecommendTitle) public TextView tvRecommendTitle;
    @BindView(R2.id.tvPlayEnd) public TextView tvPlayEnd;
    @BindView(R2.id.rlShowVideoDesc) public RelativeLayout rlShowVideoDesc;
    @BindView(R2.id.tvVideoTitle) public TextView tvVideoTitle;
    @BindView(R2.id.ivContainSubtitle) public ImageView ivContainSubtitle;
    @BindView(R2.id.btnTryOn) public TextView btnTryOn;
    @BindView(R2.id.tvScore) public TextView tvScore;
    @BindView(R2.id.tvPublicYear) public TextView tvPublicYear;
    @BindView(R2.id.tvActors) public TextView tvActors;
    @BindView(R2.id.tvDirectors) public TextView tvDirectors;
    @BindView(R2.id.tvPlotIntro) public TextView tvPlotIntro;
    @BindView(R2.id.llMorePlotIntro) public LinearLayout llMorePlotIntro;
    @BindView(2131427740) public TextView tvMore;
    @BindView(2131427502) public ImageView ivArrow;
    @BindView(R2.id.tvLoadMessage) public TextView tvLoadMessage;
    @BindView(2131427761) public LinearLayout loadView;
    @BindView(R2.id.tvRetryMessage) public TextView tvRetryMessage;
    @BindView(R2.id.rlSeriesView) public RelativeLayout rlSeriesView;
    @BindView(R2.id.rlExpandSeries) public LinearLayout rlExpandSeries;
    @BindView(R2.id.vodIntroView) public LinearLayout vodIntroView;
    @BindView(R2.id.line) public View line;
    @BindView(R2.id.llSoldOutView) public LinearLayout llSoldOutView;
    @BindView(R2.id.viewLine) public View viewLine;
    @BindView(R2.id.llShouldAuthorityView) public LinearLayout llShouldAuthorityView;
    @BindView(R2.id.tvTotal) public TextView tvTotal;
    @BindView(R2.id.llNetErrorView) public LinearLayout llNetErrorView;
    @BindView(R2.id.vodDetailLoadingView) public LinearLayout vodDetailLoadingView;
    @BindView(R2.id.llGetDetailFailedView) public LinearLayout llGetDetailFailedView;
    /**
     * Backing list of recommendAdapter. showRelated appends to it, and onItemClick bounds-checks
     * clicks against it.
     */
    public List<VideoInfo> recommendList = new ArrayList<>();
    /**
     * The compact and expanded episode adapters each keep their own list. refreshSeries clears and
     * refills both in place, so each adapter keeps the same list object and only needs
     * notifyDataSetChanged.
     */
    public List<UrlInfo> seriesList = new ArrayList<>();
    public List<UrlInfo> seriesExpandList = new ArrayList<>();
    public SeriesItemAdapter seriesAdapter;
    /**
     * Null until showDetail runs. It holds the selected feature (source) index and URL (episode)
     * index that most handlers here dereference.
     */
    public VodDetailHelper playData;
    public VideoListAdapter recommendAdapter;
    public VideoPlayer player; //初始化播放器
    public SeriesExpandItemAdapter seriesExpandAdapter;
    public MultiSourceAdapter seriesMultiSourceAdapter, seriesExpandMultiSourceAdapter, movieMultiSourceAdapter;
    /**
     * True means the next tap on the plot toggle shows the full text. morePlotIntroClick reads it
     * before flipping it.
     */
    public boolean plotExpanded = true;
    public String plotIntroShort, plotIntroFull;
    /**
     * Last playback position in milliseconds, taken on each progress tick. It is the resume point
     * after an error or a movie source switch, and it is reported in seconds.
     */
    public long currentPosition = 0;
    public long duration;
    /**
     * playerPrepared is set in onPrepared and cleared in onPreparing, and it gates controls,
     * completion handling and progress upload. retryPending is set by retryPlay and consumed once
     * by onPrepared.
     */
    public boolean playerPrepared = false, retryPending = false;
    public String productId;
    public Handler uiHandler = new Handler();
    /**
     * startPosition is the resume point in milliseconds, seeded from saved progress in showDetail.
     * The two heights are the portrait sizes restored when leaving landscape.
     */
    public int startPosition = 0, vodWindowHeight, playAreaHeight;
    /**
     * Set true by every startPlay. onError sets it false after its one automatic replay, so
     * onPrepared then seeks to the saved position, and a second error while it is false ends in
     * source switching or the failure view.
     */
    public boolean playPending = true;

    /**
     * Runs once, after the first layout. The portrait video height is 9/16 of the first value from
     * ScreenUtils.getScreenSize; for example, 1080 * 9 / 16 gives 607 by integer division. This
     * replaces the dimension-based defaults set in initRecommendList.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int videoWindow_height = ScreenUtils.getScreenSize(VodPlayActivity.this)[0] * 9 / 16;
            vodWindowHeight = videoWindow_height;
            playAreaHeight = videoWindow_height;
            setViewSize(-1, vodWindowHeight, rlPlayArea);
            setViewSize(-1, vodWindowHeight, rlVodWindow);
            // Removing the listener keeps later layouts, including landscape ones, from resetting
            // the portrait sizes.
            rlVodWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };
    /**
     * Routes actions from the overlay controls to the same handlers the detail page uses, so both
     * places stay in sync.
     */
    public VodScreenCtrlView.VodScreenCtrlListener screenCtrlListener = new VodScreenCtrlView.VodScreenCtrlListener() {
        @Override
        public void onScreenToggle() {
            toggleOrientation();
        }

        @Override
        public void onSeriesChanged() {
            // refreshEpisode plays whatever episode playData currently holds, from position 0, and
            // re-syncs the lists to the current feature.
            refreshEpisode();
        }

        @Override
        public void onLockChanged(boolean isScreenLock) {
            Logger.log("isScreenLock:" + isScreenLock);
            // A locked screen turns off sensor rotation; unlocking turns it back on.
            orientationHelper.setAutoRotateEnabled(!isScreenLock);
        }

        @Override
        public void onSourceChanged(int index) {
            switchSource(index);
        }

        @Override
        public void onSubtitleSelected(int id) {
            Logger.log("switch Subtitle:" + id);
            player.selectSubtitle(id);
        }
    };
    /**
     * Returns true, after a toast, when the user is not a VIP. Click handlers return early on
     * true.
     */
    private boolean ensureVip() {
        if(!isVip()) {
            ToastUtils.showShortResToast(R.string.vod_please_open_vip_or_try);
            return true;
        }

        return false;
    }

    /**
     * Chooses whether to start now. With the PLAY_WITH_4G preference off, playback starts only on
     * Wi-Fi, and off Wi-Fi the 4G notice waits for continuePlay. With it on, playback starts at
     * once. In both cases it starts at startPosition, the saved resume point.
     */
    private void preparePlay() {
        if (TextUtils.isEmpty(playData.getCurrentUrl())) {
            onEmptyPlayUrl();
            return;
        }
        boolean playWith4G = PreferenceHelper.getInstance().getBoolean("PLAY_WITH_4G");
        if (!playWith4G) {
            vodWindow.setVisibility(NetworkUtils.isWifiConnected() ? View.VISIBLE : View.GONE);
            ll4GView.setVisibility(NetworkUtils.isWifiConnected() ? View.GONE : View.VISIBLE);
            if (NetworkUtils.isWifiConnected()) {
                startPlay(startPosition);
            }
        } else {
            vodWindow.setVisibility(View.VISIBLE);
            startPlay(startPosition);
        }
    }

    @Override
    public DetailPresenter createPresenter() {
        return new DetailPresenter();
    }

    /**
     * Called with the flag from a login event. If the user is now a VIP, the detail is loaded and
     * nothing is prepared yet, playback starts. The try button is hidden when the flag is true,
     * when the DataStore reports no remaining trials, or when it reports VIP. Its label always
     * shows the remaining count.
     */
    private void updateAuthState(boolean b) {
        if (isVip() && !playerPrepared && null != playData) {
            preparePlay();
        }

        llShouldAuthorityView.setVisibility(isVip() ? View.GONE : View.VISIBLE);
        // 试用
        boolean vip = DataStore.getInstance().isVip();
        btnTryOn.setVisibility(View.VISIBLE);
        if(b || !DataStore.getInstance().hasRemaining()) {
            btnTryOn.setVisibility(View.GONE);
        } else {
            if (vip) btnTryOn.setVisibility(View.GONE);
        }
        int remain = DataStore.getInstance().getMemberRemain();
        btnTryOn.setText(getResources().getString(R.string.vod_try_out, remain));
    }

    @Override
    public int getLayoutId() {
        return R.layout.vod_paly_activity;
    }

    /**
     * Network observer callback. Only Integer messages are handled, and only while canPlayVideo
     * holds, so a non-member, a non-VIP or an unloaded detail is never paused or resumed here.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof Integer) {
            int networkType = (int) data;
            //4G 连接
            Logger.log("4g:" + (networkType == RetryConfig.MessageCodes.MSG_NETWORK_TO_4G) + ",wifi:" + (networkType == RetryConfig.MessageCodes.MSG_NETWORK_FROM_4G) +
                    ",isCanPlay:" + canPlayVideo());
            if (canPlayVideo()) {
                // Switching to mobile data pauses unless both the preference and playability allow
                // 4G. Returning to Wi-Fi always resumes.
                if (networkType == RetryConfig.MessageCodes.MSG_NETWORK_TO_4G) {
                    if (!canPlayWith4G()) {
                        pauseForMobileData();
                    }
                } else if (networkType == RetryConfig.MessageCodes.MSG_NETWORK_FROM_4G) {
                    resumeForWifi();
                }
            }

        }
    }

    /**
     * Replaces the video with the 4G notice. hideLoading runs before ll4GView is shown because
     * hideLoading returns early once that notice is visible, which would leave the spinner up.
     */
    private void pauseForMobileData() {
        player.pause();
        vodWindow.setVisibility(View.GONE);
        tvPlayEnd.setVisibility(View.GONE);
        screenCtrlView.setVisibility(View.GONE);
        hideLoading();
        ll4GView.setVisibility(View.VISIBLE);
        refreshControlsState();
    }

    /**
     * Restores the video after a return to Wi-Fi. A prepared player continues from where it
     * paused; otherwise playback restarts from position 0.
     */
    private void resumeForWifi() {
        vodWindow.setVisibility(View.VISIBLE);
        ll4GView.setVisibility(View.GONE);
        tvPlayEnd.setVisibility(View.GONE);
        screenCtrlView.setVisibility(playerPrepared ? View.VISIBLE : View.GONE);
        refreshControlsState();
        if (playerPrepared) {
            player.start();
        } else {
            startPlay(0);
        }

    }

    /**
     * True only for a member with VIP, with the detail loaded and a non-empty current URL.
     */
    private boolean canPlayVideo() {
        return isMember() && isVip() && null != playData && !TextUtils.isEmpty(playData.getCurrentUrl());
    }

    private boolean canPlayWith4G() {
        return PreferenceHelper.getInstance().getBoolean("PLAY_WITH_4G") && canPlayVideo();
    }

    /**
     * The call order matters: initPlayer must run before initRecommendList, which hands the player
     * to screenCtrlView. Without a connection, the detail request is not sent, and the net-error
     * view offers retryError.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initPlayer();
        initRecommendList();
        if (NetworkUtils.isConnected()) {
            loadDetail();
        } else {
            llNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Registered here and unregistered in onDestroy. onLoginEvent receives ToggleHolder events
        // through it.
        EventBus.getDefault().register(this);
        productId = getIntent().getStringExtra(PRODUCT_ID_EXTRA);
    }

    private void initPlayer() {
        // Player callbacks drive the UI state and the shared flags playerPrepared, playPending,
        // retryPending, currentPosition and duration.
        PlayerListener listener = new PlayerListener() {

            @Override
            public void onProgressUpdate() {
                savePlaybackProgress();
            }

            @Override
            public void onPreparing() {
                // A new preparation clears the prepared flag, so controls, completion and progress
                // upload stay idle until onPrepared.
                playerPrepared = false;
                rlPlayFailedView.setVisibility(View.GONE);
                screenCtrlView.initVolumeAndLight();
                showLoading();
            }

            @Override
            public void onPrepared() {
                playerPrepared = true;
                duration = player.getDuration();
                enableKeepScreenOn();

                showPlayerLayout();
                refreshControlsState();
                resetPlaybackSpeedNormal();
                // Chooses the seek after preparation. After the automatic replay in onError,
                // playPending is false: with the error at 65000 ms, startPosition becomes 65000
                // and the seek goes there. After retryPlay, the seek goes 10 s past startPosition,
                // e.g. 30000 becomes 40000. A normal start seeks nothing, because startPlay
                // already passed the start position in the PlayUrl.
                if (!playPending) {
                    Logger.log("seek to normal, in play prepared:" + startPosition);
                    seekTo(startPosition);
                } else if (retryPending) {
                    Logger.log("retry play");
                    seekTo(startPosition + 10 * 1000);
                    retryPending = false;
                }
            }

            @Override
            public void onBufferingEnd() {
                hideLoading();
            }

            @Override
            public void onError(Exception e, int code) {
                // The first error replays the current URL once; a second error in a row falls
                // through to the next movie source or the failure view.
                if (null != e) e.printStackTrace();
                if (!playPending) {
                    // Resetting the flag means the next error after a fresh startPlay again gets
                    // one automatic replay.
                    playPending = true;
                    hideLoading();
                    if (!tryPlayNextSource()) {
                        renderPlayFailed();
                    }
                    return;
                }
                if (!TextUtils.isEmpty(playData.getCurrentUrl())) {
                    // The saved resume point is kept when no progress was ever recorded, so an
                    // error before playback starts still resumes at the saved progress.
                    if (currentPosition > 0) {
                        startPosition = (int) currentPosition;
                    }
                    startPlay(0);
                    Logger.log("play once again");
                }

                // Cleared after startPlay, which set it true, so that onPrepared treats this
                // preparation as a replay and seeks to startPosition.
                playPending = false;
            }

            @Override
            public void onBufferingStart() {
                showLoading();
            }

            @Override
            public void onPlayStart() {
                tvPlayEnd.setVisibility(View.GONE);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                adjustVideoSize();
            }

            @Override
            public void onPlayStateChanged(PlayerEvent event) {
                showSubtitle(event);
            }

            @Override public void onCompletion() {
                onVideoComplete();
            }
        };

        //创建
        player = PlayerFactory.getInstance().createPlayer( this, listener, 5,new PlayerOptions(vodWindow, 1, true));

    }

    /**
     * Shows the current subtitle cue. A null event or empty text clears the view. Alignment 0
     * places text at the top, 1 centers it, and 2 or any other value places it at the bottom.
     */
    private void showSubtitle(PlayerEvent event) {
        if(null == tvSubtitleContent) return;

        if(null == event || TextUtils.isEmpty(event.getText())){
            tvSubtitleContent.setText("");
        }else{
            int alignment = event.getAlignment();
            if (alignment == 0) {
                tvSubtitleContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            } else if (alignment == 1) {
                tvSubtitleContent.setGravity(Gravity.CENTER);
            } else if (alignment == 2) {
                tvSubtitleContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            } else {
                tvSubtitleContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            }
            tvSubtitleContent.setText(event.getText());
        }
    }

    /**
     * Also sets the default portrait heights from a dimension, which the one-time layout listener
     * later replaces, and connects the overlay controls to their listener and the player.
     * Recommendations use a three-column grid.
     */
    private void initRecommendList() {
        vodWindowHeight = getResources().getDimensionPixelSize(R.dimen.dpi_203);
        playAreaHeight = getResources().getDimensionPixelSize(R.dimen.dpi_203);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvRecommendList.setLayoutManager(layoutManager);
        recommendAdapter = new VideoListAdapter(recommendList, this);
        recommendAdapter.setOnItemClickListener(this);
        rvRecommendList.setAdapter(recommendAdapter);

        //获取vodWindow宽高
        rlVodWindow.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        screenCtrlView.setCtrlListener(screenCtrlListener);

        screenCtrlView.setPlayer(player);
    }

    /**
     * The message depends on whether the detail has several sources. The exit button on the
     * failure view appears only in landscape, where the normal exit button is hidden.
     */
    private void renderPlayFailed() {
        if(playData.hasMultipleFeatures()){
            tvRetryMessage.setText(R.string.vod_play_multi_source_failed_message);
        }else{
            tvRetryMessage.setText(R.string.vod_play_single_source_failed_message);
        }
        rlPlayFailedView.setVisibility(View.VISIBLE);
        ivExitInFailed.setVisibility(isLandscape && rlPlayFailedView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        vodWindow.setVisibility(View.GONE);
        screenCtrlView.setVisibility(View.GONE);
    }

    private void showSoldOutView() {
        llSoldOutView.setVisibility(View.VISIBLE);
    }

    private void onEmptyPlayUrl() {
    }

    /**
     * From the failure view, landscape first returns to portrait; only portrait closes the page.
     */
    @OnClick(R2.id.ivExitInFailed)
    public void exitInFailed() {
        if (isLandscape) toggleOrientation();
        else finish();
    }

    @OnClick(R2.id.ivExitPage)
    public void exitPage() {
        finish();
    }

    @OnClick(2131427495)
    public void hideExpandSeries() {
        rlExpandSeries.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles between the full intro and the shortened one built in bindDetailInfo. The label and
     * arrow reflect the state before the flip, then the flag is inverted.
     */
    @OnClick(R2.id.llMorePlotIntro)
    public void morePlotIntroClick() {
        tvPlotIntro.setText(Html.fromHtml(plotExpanded ? plotIntroFull : plotIntroShort));
        tvMore.setText(plotExpanded ? R.string.vod_pick_up_more : R.string.vod_expand_more);
        ivArrow.setImageResource(plotExpanded ? R.mipmap.ic_up_arrow : R.mipmap.ic_down_arrow);
        plotExpanded = !plotExpanded;
    }

    /**
     * Builds the source and episode lists only for series; movies use initMovieMultiSource
     * instead.
     */
    private void setupSeries() {
        if (playData.getSourceType() != VodDetailHelper.SOURCE_SERIES) {
            return;
        }
        rlSeriesView.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        initSeriesMultiSource();
        initExpandMultiSource();
        initSeriesList();
        initExpandSeries();
    }

    /**
     * With a single feature, the adapter stays null. refreshMultiSource and onItemClick check for
     * that and fall back to playData's feature index.
     */
    private void initSeriesMultiSource() {
        if (playData.hasSingleFeature()) return;
        rvSeriesMultiSource.setVisibility(View.VISIBLE);
        int featureIndex = playData.getFeatureIndex();

        seriesMultiSourceAdapter = new MultiSourceAdapter(playData.getFeatureTitles(), this, featureIndex);
        seriesMultiSourceAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new CenterLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeriesMultiSource.setLayoutManager(layoutManager);
        rvSeriesMultiSource.setAdapter(seriesMultiSourceAdapter);
        scrollToPosition(rvSeriesMultiSource, featureIndex);
    }

    /**
     * The expanded grid gets its own source selector, kept in step with the compact one by
     * refreshMultiSource.
     */
    private void initExpandMultiSource() {
        if (playData.hasSingleFeature()) return;
        rvSeriesExpandMultiSource.setVisibility(View.VISIBLE);
        int featureIndex = playData.getFeatureIndex();

        seriesExpandMultiSourceAdapter = new MultiSourceAdapter(playData.getFeatureTitles(), this, featureIndex);
        seriesExpandMultiSourceAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new CenterLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeriesExpandMultiSource.setLayoutManager(layoutManager);
        rvSeriesExpandMultiSource.setAdapter(seriesExpandMultiSourceAdapter);
        scrollToPosition(rvSeriesExpandMultiSource, featureIndex);
    }

    /**
     * The row shows the current feature's episodes. The highlight is active only when the URL
     * index is non-negative, and the row is scrolled so the current episode is in view.
     */
    private void initSeriesList() {
        LinearLayoutManager layoutManager = new CenterLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeries.setLayoutManager(layoutManager);
        int urlIndex = playData.getUrlIndex();
        seriesList.addAll(playData.getUrls());
        seriesAdapter = new SeriesItemAdapter(seriesList, this, urlIndex, playData.getLayoutRes());
        seriesAdapter.setActive(urlIndex >= 0);
        seriesAdapter.setOnItemClickListener(this);
        rvSeries.setAdapter(seriesAdapter);
        scrollToPosition(rvSeries, urlIndex);
    }

    /**
     * Span count and item layout come from playData. The jump before layout positions the grid,
     * and the one-time listener then smooth-scrolls to the same episode once items have sizes.
     */
    private void initExpandSeries() {
        final int urlIndex = playData.getUrlIndex();
        VodDetailHelper.ItemLayoutSpec itemLayoutSpec = playData.getItemLayout();
        CenterGridLayoutManager gridLayoutManager = new CenterGridLayoutManager(this, itemLayoutSpec.spanCount);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvExpandSeries.setLayoutManager(gridLayoutManager);
        seriesExpandList.addAll(playData.getUrls());
        seriesExpandAdapter = new SeriesExpandItemAdapter(seriesExpandList, this, urlIndex, itemLayoutSpec.layoutRes);
        seriesExpandAdapter.setActive(urlIndex >= 0);
        seriesExpandAdapter.setOnItemClickListener(this);
        rvExpandSeries.setAdapter(seriesExpandAdapter);
        rvExpandSeries.scrollToPosition(urlIndex);
        rvExpandSeries.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvExpandSeries.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rvExpandSeries.smoothScrollToPosition(urlIndex);
            }
        });
    }

    /**
     * Only movies with more than one feature show this selector. Otherwise the adapter stays null,
     * which switchSource checks.
     */
    private void initMovieMultiSource() {
        if(playData.getSourceType() != VodDetailHelper.SOURCE_MOVIE) return;
        if(playData.hasSingleFeature()) return;

        rvMovieMultiSource.setVisibility(View.VISIBLE);
        int featureIndex = playData.getFeatureIndex();
        movieMultiSourceAdapter = new MultiSourceAdapter(playData.getFeatureTitles(), this, featureIndex);
        movieMultiSourceAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new CenterLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMovieMultiSource.setLayoutManager(layoutManager);
        rvMovieMultiSource.setAdapter(movieMultiSourceAdapter);
        scrollToPosition(rvMovieMultiSource, featureIndex);
    }

    /**
     * Fills the intro block from the detail state and shows the subtitle badge when subtitles
     * exist.
     */
    private void bindDetailInfo() {
        viewLine.setVisibility(View.VISIBLE);
        vodIntroView.setVisibility(View.VISIBLE);
        VodDetailState vodState = playData.getState();
        tvVideoTitle.setText(vodState.getTitle());
        ivContainSubtitle.setVisibility(playData.hasSubtitles() ? View.VISIBLE : View.GONE);
        tvScore.setText(vodState.getScore());
        tvPublicYear.setText(vodState.getYear());
        tvActors.setText(getString(R.string.vod_actors, vodState.getActors()));
        tvDirectors.setText(getString(R.string.vod_directors, vodState.getDirectors()));
        plotIntroFull = vodState.getDescription();
        tvPlotIntro.setText(Html.fromHtml(plotIntroFull));
        // After layout, text of four or more lines is cut at the end of the third rendered line
        // minus three characters, plus "...". For example, a line end of 120 keeps characters
        // 0–116. The toggle row appears only when a cut was made.
        tvPlotIntro.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvPlotIntro.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (tvPlotIntro.getLineCount() >= 4) {
                    int indexEnd = tvPlotIntro.getLayout().getLineEnd(2);
                    plotIntroShort = tvPlotIntro.getText().subSequence(0, indexEnd - 3) + "...";
                    tvPlotIntro.setText(Html.fromHtml(plotIntroShort));
                    llMorePlotIntro.setVisibility(View.VISIBLE);
                } else {
                    llMorePlotIntro.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Delivered on the main thread because it changes views and may start playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ToggleHolder toggleHolder) {
        updateAuthState(toggleHolder.flag);
    }

    /**
     * Pushes the new episode, title and subtitle options to the overlay after the selection in
     * playData changes.
     */
    private void resetScreenCtrl() {
        screenCtrlView.updateSeriesSelection();
        screenCtrlView.updateTitle();
        screenCtrlView.updateSubtitleView();
    }

    /**
     * Called on each progress tick. It stores the position and duration in milliseconds that the
     * resume, report and completion logic use.
     */
    private void savePlaybackProgress() {
        if (null == player) return;

        currentPosition = player.getCurrentPosition();
        duration = player.getDuration();
        screenCtrlView.updateProgress();
    }

    /**
     * Ignores completions before preparation or with no recorded position or duration. Without a
     * next URL, a series shows the end text and a movie simply stops. Otherwise the next episode
     * in the same feature is selected and started from 0.
     */
    private void onVideoComplete() {
        if (!playerPrepared || currentPosition == 0 || duration == 0) return;

        String url = playData.getNextUrl();

        Logger.log("videoComplete，next url:" + url);
        if (TextUtils.isEmpty(url)) {
            if (playData.getSourceType() == VodDetailHelper.SOURCE_SERIES) {
                tvPlayEnd.setVisibility(View.VISIBLE);
            }
            return;
        }
        playData.selectFeatureUrl(playData.getFeatureIndex(), playData.getUrlIndex() + 1);
        refreshEpisode();
    }

    /**
     * Only for movies with several features. It advances one feature; for example, with three
     * features (0–2) at index 2, index 3 is out of range, so it returns false and the caller shows
     * the failure view.
     */
    private boolean tryPlayNextSource() {
        if (playData.getSourceType() != VodDetailHelper.SOURCE_MOVIE || !playData.hasMultipleFeatures()) return false;
        int switchToIndex = playData.getFeatureIndex() + 1;
        if (!playData.isOutOfRange(switchToIndex)) {
            switchSource(switchToIndex);
            return true;
        }
        return false;
    }

    /**
     * Re-syncs the overlay and both lists to playData's current feature, then starts the current
     * URL from position 0.
     */
    private void refreshEpisode() {
        resetScreenCtrl();
        int featureIndex = playData.getFeatureIndex();
        refreshMultiSource(featureIndex);
        refreshSeries(featureIndex);
        startPlay(0);
    }

    /**
     * Returns early when either series source adapter is missing, which covers movies and
     * single-feature series.
     */
    private void refreshMultiSource(int switchToIndex) {
        if(null == seriesMultiSourceAdapter || null == seriesExpandMultiSourceAdapter) return;
        seriesMultiSourceAdapter.setSelectedPosition(switchToIndex);
        seriesMultiSourceAdapter.notifyDataSetChanged();
        seriesExpandMultiSourceAdapter.setSelectedPosition(switchToIndex);
        seriesExpandMultiSourceAdapter.notifyDataSetChanged();
        scrollToPosition(rvSeriesMultiSource, switchToIndex);
        scrollToPosition(rvSeriesExpandMultiSource, switchToIndex);
    }

    /**
     * Runs only after preparation, so an unprepared player reports nothing. Positions go up in
     * whole seconds by integer division, e.g. 95500 ms becomes 95. The URL index is sent as the
     * break point.
     */
    private void reportPlayProgress() {
        if (playerPrepared) {
            String providerId = playData.getProviderId();
            String playUrl = playData.getCurrentUrl();
            int breakPoint = playData.getUrlIndex() + 0;
            String listSort = playData.getListSort();
            presenter.uploadPlayRecord(productId, currentPosition / 1000, duration / 1000, breakPoint, providerId, playUrl, listSort);
        }
    }

    /**
     * Shows the episodes of feature switchTo. The highlight is active, and the lists scroll to the
     * current episode, only when that feature is the one playing, so browsing another source
     * leaves no episode marked.
     */
    public void refreshSeries(int switchTo) {
        if(null == seriesAdapter) return;
        int urlIndex = playData.getUrlIndex();
        seriesList.clear();
        seriesList.addAll(playData.getUrlsAt(switchTo));
        seriesAdapter.setActive(playData.isCurrentFeature(switchTo));
        seriesAdapter.setSelectedPosition(urlIndex);
        seriesAdapter.notifyDataSetChanged();

        seriesExpandList.clear();
        seriesExpandList.addAll(playData.getUrlsAt(switchTo));
        seriesExpandAdapter.setActive(playData.isCurrentFeature(switchTo));
        seriesExpandAdapter.setSelectedPosition(urlIndex);
        seriesExpandAdapter.notifyDataSetChanged();

        if (playData.isCurrentFeature(switchTo)) {
            scrollToPosition(rvSeries, urlIndex);
            scrollToPosition(rvExpandSeries, urlIndex);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A return from another activity re-runs the network and loading check.
        onNetworkRestart();
    }

    /**
     * Shows the loading indicator only for a VIP on Wi-Fi with the detail loaded. It is also
     * called from showDetail.
     */
    private void onNetworkRestart() {
        if (isVip() && null != playData && NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
            showLoading();
        }

        EventBus.getDefault().post(new SearchModel());
    }

    /**
     * Retry from the failure view. A multi-source movie starts again at the first source, keeping
     * currentPosition. Otherwise the same URL replays, and retryPending makes onPrepared seek 10 s
     * past startPosition.
     */
    @OnClick(2131427416)
    public void retryPlay() {
        hideFailedView();
        if (playData.getSourceType() == VodDetailHelper.SOURCE_MOVIE) {
            if (playData.hasMultipleFeatures()) {
                switchSource(0);
            } else {
                retryPending = true;
                startPlay(0);
            }
        } else {
            retryPending = true;
            startPlay(0);
        }
    }

    private void hideFailedView() {
        rlPlayFailedView.setVisibility(View.GONE);
    }

    private void switchSource(int index) {
        int sourceType = playData.getSourceType();
        // A movie switches playback at once to the first URL of the chosen feature, keeping the
        // current position. A series only changes the shown episode list.
        if (sourceType == VodDetailHelper.SOURCE_MOVIE) {
            playData.selectFeatureUrl(index, 0);
            // currentPosition is narrowed to an int of milliseconds for the PlayUrl start
            // position.
            startPlay((int) currentPosition);
            screenCtrlView.updateSourceChoice();
            screenCtrlView.updateSubtitleView();
            if(null != movieMultiSourceAdapter) {
                movieMultiSourceAdapter.setSelectedPosition(index);
                movieMultiSourceAdapter.notifyDataSetChanged();
            }
            scrollToPosition(rvMovieMultiSource, index);
        } else if (sourceType == VodDetailHelper.SOURCE_SERIES) {
            refreshMultiSource(index);
            refreshSeries(index);
        }
    }

    /**
     * Opens the expanded episode grid; hideExpandSeries and an episode pick in the grid close it.
     */
    @OnClick(2131427537)
    public void showTotal() {
        rlExpandSeries.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every preparation. It shows the video, allows sensor rotation only once a video is
     * ready, and reapplies the overlay's subtitle choice and normal speed to the new stream.
     */
    private void showPlayerLayout() {
        vodWindow.setVisibility(View.VISIBLE);
        rlPlayArea.setBackgroundColor(Color.BLACK);
        orientationHelper.setAutoRotateEnabled(true);
        player.selectSubtitle(screenCtrlView.getSubtitlePos());
        player.setSpeed(1.0f);
        if (screenCtrlView.getVisibility() != View.VISIBLE) screenCtrlView.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the results, so repeated calls add more items; the section title appears once the
     * list is non-empty.
     */
    @Override public void showRelated(List<VideoInfo> videoInfoList) {
        recommendList.addAll(videoInfoList);
        recommendAdapter.notifyDataSetChanged();

        if(recommendList.size() > 0) {
            tvRecommendTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by every startPlay, so each new playback begins with one automatic replay available
     * in onError and no end text shown.
     */
    private void resetPlayEndState() {
        playPending = true;
        tvPlayEnd.setVisibility(View.GONE);
    }

    private void resetPlaybackSpeedNormal() {
        if(null == player) return;
        player.setSpeed(1.0f);
    }

    /**
     * Fits the surface to the video's size and the player's scale ratio inside the current play
     * area. It is called on size changes and after each orientation layout.
     */
    private void adjustVideoSize() {
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        float aspectRatio = player.getScaleInfo().ratio;
        VideoSizeUtils.fitSize(vodWindow, videoWidth, videoHeight, rlPlayArea.getWidth(), rlPlayArea.getHeight(), aspectRatio);
    }

    private void seekTo(int position) {
        if(null == player) return;

        player.seekTo(position);
    }

    /**
     * Plays playData's current URL with its subtitle sources, starting at the given millisecond
     * position. It needs playData loaded and does nothing without a player.
     */
    public void startPlay(int startPosition) {
        if (null == player)
            return;

        String videoPath = playData.getCurrentUrl();
        Logger.log("play url:" + videoPath);
        resetPlayEndState();
        PlayUrl playUrl = new PlayUrl(videoPath, playData.getSubtitleSources());
        playUrl.setStartPosition(startPosition);
        player.play(playUrl);
    }

    /**
     * Landscape hides the scrolling detail and the page exit button. The controls show only when
     * no 4G notice or failure view is up and the player is prepared. Subtitles use 18 instead of
     * 14 text size and 60 dp instead of 40 dp of vertical padding. The video is refit after the
     * next layout, when the play area has its new size.
     */
    private void applyOrientationLayout() {
        nestedScrollView.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        boolean canShowScreenCtrl = ll4GView.getVisibility() != View.VISIBLE && playerPrepared && rlPlayFailedView.getVisibility() != View.VISIBLE;
        screenCtrlView.setFullScreen(isLandscape);
        screenCtrlView.setVisibility(canShowScreenCtrl ? View.VISIBLE : View.GONE);
        ivExitPage.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        orientationHelper.setLandscape(isLandscape);
        ivExitInFailed.setVisibility(isLandscape && rlPlayFailedView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        refreshControlsState();
        rlPlayArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustVideoSize();
                rlPlayArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tvSubtitleContent.setTextSize(isLandscape ? 18 : 14);
        int offset = ScreenUtils.dp2px(this, 40.0F);
        int offsetL = ScreenUtils.dp2px(this, 60.0F);
        tvSubtitleContent.setPadding(0, isLandscape ? offsetL : offset, 0, isLandscape ? offsetL : offset);
    }

    /**
     * Keeps the screen awake only while a playable video is actually playing.
     */
    private void refreshControlsState() {
        if(null == player) return;

        screenCtrlView.refreshPlayButton();
        if (canPlayVideo()) {
            if (player.isPlaying()) {
                enableKeepScreenOn();
            } else {
                disableKeepScreenOn();
            }
        }
    }

    /**
     * Pauses first, then uploads progress, so the reported position is the paused one.
     */
    @Override public void onPause() {
        super.onPause();
        if(null != player) player.pause();
        reportPlayProgress();
        refreshControlsState();
    }

    /**
     * Does not restart playback while the mobile-data notice is shown; continuePlay handles that
     * case.
     */
    @Override public void onResume() {
        super.onResume();
        if(null != player){
            if(ll4GView.getVisibility() != View.VISIBLE) {
                player.start();
            }
        }
        refreshControlsState();
    }

    /**
     * Cancels the pending buffering message, so it cannot touch views after destruction, and then
     * releases the player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacks(bufferingTask);
        EventBus.getDefault().unregister(this);
        if (null != player) player.release();
    }

    /**
     * Does nothing while the 4G notice or the loading view is already up. Each new show restarts
     * the 8000 ms timer for the buffering message.
     */
    public void showLoading() {
        if (ll4GView.getVisibility() == View.VISIBLE) return;
        if (loadView.getVisibility() == View.VISIBLE) return;

        loadView.setVisibility(View.VISIBLE);
        tvLoadMessage.setVisibility(View.GONE);
        uiHandler.removeCallbacks(bufferingTask);
        uiHandler.postDelayed(bufferingTask, 8000);
    }

    /**
     * Cancels the buffering timer along with hiding the view. It leaves everything as is while the
     * 4G notice is visible.
     */
    public void hideLoading() {
        if (ll4GView.getVisibility() == View.VISIBLE)
            return;
        if (loadView.getVisibility() != View.VISIBLE)
            return;
        uiHandler.removeCallbacks(bufferingTask);
        loadView.setVisibility(View.GONE);
    }


    /**
     * Fires 8 s after showLoading if loading is still shown. The message appears only for details
     * with several sources.
     */
    public Runnable bufferingTask = new Runnable() {
        @Override
        public void run() {
            tvLoadMessage.setText(R.string.vod_load_buffering_message);
            tvLoadMessage.setVisibility(playData.hasMultipleFeatures() ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Shows the detail spinner. The presenter answers with showDetail or showDetailError.
     */
    private void loadDetail() {
        vodDetailLoadingView.setVisibility(View.VISIBLE);
        presenter.loadDetail(productId);
    }

    /**
     * Builds playData and hands it to the overlay before anything else reads it, then seeds the
     * resume point from saved progress. The intro, the movie sources, the series lists and the
     * related videos follow. No call here starts playback.
     */
    @Override
    public void showDetail(DetailInfo detailInfo) {
        vodDetailLoadingView.setVisibility(View.GONE);
        playData = new VodDetailHelper(productId, detailInfo);
        screenCtrlView.onDetailChanged(playData);
        startPosition = (int)playData.getProgress();

        bindDetailInfo();

        initMovieMultiSource();

        setupSeries();

        onNetworkRestart();

        loadRelatedVideos();
    }

    /**
     * Chooses the error view by connectivity at the time of failure; both views retry through
     * loadDetail.
     */
    @Override
    public void showDetailError() {
        vodDetailLoadingView.setVisibility(View.GONE);
        if(NetworkUtils.isConnected()) {
            llGetDetailFailedView.setVisibility(View.VISIBLE);
        } else {
            llNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void loadRelatedVideos() {
        presenter.loadRelated(productId);
    }

    /**
     * Reports progress as a whole percentage of the duration, e.g. 30000 of 120000 ms gives 25.
     */
    @Override
    public void onPlayRecordUploaded() {
        EventManager.getInstance().post(new VodSelection(productId, (int) ((currentPosition * 1f / duration) * 100)));
    }

    @Override
    public void onBackPressed() {
        if (isLandscape) {
            // In landscape, back returns to portrait unless the controls are locked.
            if (null != screenCtrlView && !screenCtrlView.isLocked()) {
                toggleOrientation();
            }
        } else super.onBackPressed();
    }

    /**
     * Requests the opposite of the current orientation; onConfigurationChanged then resizes and
     * relays out the page.
     */
    public void toggleOrientation() {
        orientationHelper.updateOrientationFlags(isLandscape);
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * In landscape, -1 is passed for both sizes; in portrait, the stored heights are restored
     * before the rest of the layout is updated.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.log("onConfigurationChanged:" + newConfig.orientation);
        setViewSize(-1, isLandscape ? -1 : playAreaHeight, rlPlayArea);
        setViewSize(-1, isLandscape ? -1 : vodWindowHeight, rlVodWindow);
        applyOrientationLayout();
    }

    /**
     * Handles item clicks for every adapter type here. A recommendation closes this page and opens
     * a new one for that product.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof VideoListAdapter) {
            if (position >= recommendList.size()) return;
            finish();
            Intent intent = new Intent(this, VodPlayActivity.class);
            intent.putExtra(PRODUCT_ID_EXTRA, recommendList.get(position).product_id);
            startActivity(intent);
        } else if (adapter instanceof SeriesItemAdapter) {
            if(ensureVip()) return;
            // The feature is the one shown in the source selector, which can differ from the
            // playing one, or playData's current feature if there is no selector. Clicking the
            // episode already playing, or a missing one, does nothing.
            int i = null == seriesMultiSourceAdapter ? playData.getFeatureIndex() : seriesMultiSourceAdapter.getSelectedPosition();

            if (playData.isCurrentOrMissing(position, i)) return;
            playData.selectFeatureUrl(i, position);

            rvSeries.smoothScrollToPosition(position);
            rvExpandSeries.smoothScrollToPosition(position);
            startPlay(0);
            resetScreenCtrl();
            refreshSeries(i);
        } else if (adapter instanceof SeriesExpandItemAdapter) {
            if(ensureVip()) return;
            // Same as the compact row, and the grid is also closed after the episode is chosen.
            int i = null == seriesMultiSourceAdapter ? playData.getFeatureIndex() : seriesMultiSourceAdapter.getSelectedPosition();
            if (playData.isCurrentOrMissing(position, i)) return;
            playData.selectFeatureUrl(i, position);

            rvSeries.smoothScrollToPosition(position);
            rvExpandSeries.smoothScrollToPosition(position);
            startPlay(0);
            resetScreenCtrl();
            hideExpandSeries();
            refreshSeries(i);
        } else if (adapter instanceof MultiSourceAdapter) {
            // Source chips from any selector go through switchSource, which behaves differently
            // for movies and series.
            if(ensureVip()) return;
            switchSource(position);
        }
    }

    // 立即试用
    @OnClick(R2.id.btnTryOn)
    public void tryON() {
        EventBus.getDefault().post(new ShareModel());
    }

    // continue play
    @OnClick(2131427414)
    public void continuePlay() {
        // The user accepts mobile data for this session only; the PLAY_WITH_4G preference is not
        // changed. A prepared player continues, and otherwise playback starts from 0.
        vodWindow.setVisibility(View.VISIBLE);
        screenCtrlView.setVisibility(playerPrepared ? View.VISIBLE : View.GONE);
        ll4GView.setVisibility(View.GONE);
        if(! TextUtils.isEmpty(playData.getCurrentUrl())) {
            if (playerPrepared) {
                player.start();
            } else {
                startPlay(0);
            }
        }
        refreshControlsState();
    }

    // openVIP
    @OnClick(2131427415)
    public void openVip() {
        openVipPage(DataStore.getInstance().getSupplierName());
    }

    /**
     * Opens the VIP page in an external viewer. The URL is built from the given value and the
     * customer id, and a toast appears if no app handles it.
     */
    private void openVipPage(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(UrlUtils.buildUrl(url, DataStore.getInstance().getCustomerId())));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortResToast(R.string.vod_not_open_vip);
        }
    }

    /**
     *  retry Error
     */
    @OnClick(2131427727)
    public void retryError() {
        // Retry after the offline view: the view is hidden and the detail request is sent again.
        llNetErrorView.setVisibility(View.GONE);
        loadDetail();
    }
    /**
     *  retry detail
     */
    @OnClick(2131427726)
    public void retryDetail() {
        // Retry after a failed detail request, using the same loadDetail path.
        llGetDetailFailedView.setVisibility(View.GONE);
        loadDetail();
    }
}
