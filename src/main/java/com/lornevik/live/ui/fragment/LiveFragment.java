/*
 * Runs a live TV screen. It asks CategoryPresenter for channel categories, shows one
 * ChannelFragment page per category in a ViewPager, and plays the selected channel's stream in a
 * SurfaceView through a VideoPlayer. Categories go from showCategories into categoryNavigator,
 * which is shared with the control overlay, the error retrier and every page. A KeyValueHolder
 * event then builds the pages, and a ToggleHolder event clears the iptvChanged gate and starts
 * playback when isLoggedIn() is true. Whether playback or the controls may show depends on which
 * overlay views are visible: the 4G warning, the play failure, the login prompt and the authority
 * prompt.
 */
package com.lornevik.live.ui.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornevik.bll.ui.widget.PagerSlidingTabStrip;
import com.lornevik.common.utils.NetworkUtils;
import com.lornevik.live.R;
import com.lornevik.live.R2;
import com.lornevik.live.net.response.BaseResponse;
import com.lornevik.live.net.response.info.ChildCategoryData;
import com.lornevik.live.net.response.info.LiveInfo;
import com.lornevik.live.net.response.info.LiveUrls;
import com.lornevik.live.ui.widget.LiveScreenCtrlView;

import com.zoe.player.PlayerFactory;
import com.zoe.player.VideoPlayer;
import com.zoe.player.PlayUrl;
import com.zoe.player.PlayerOptions;
import app.account.DataStore;
import app.event.BaseModel;
import app.event.BoolHolder;
import app.event.DetailModel;
import app.event.FeedModel;
import app.event.HomeModel;
import app.event.KeyValueHolder;
import app.event.NameHolder;
import app.event.PayModel;
import app.event.SearchModel;
import app.event.ShareModel;
import app.event.TextHolder;
import app.event.ToggleHolder;
import app.util2.PreferenceHelper;
import app.route.LoginNavigator;
import app.ui.dialog.CommonDialog;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.VideoSizeUtils;
import app.live.category.mvp.CategoryContract;
import app.live.category.mvp.CategoryPresenter;
import app.player.PageChangeAdapter;
import app.player.PlayErrorCallback;
import app.player.PlayErrorRetrier;
import app.live.state.CategoryNavigator;
import app.live.ui.epg.LiveFragmentPagerAdapter;
import app.live.ui.sensor.BaseSensorFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.constants.RetryConfig;

/**
 * Live Fragment
 */
@Route(path = "/live/home")
public class LiveFragment
        extends BaseSensorFragment<CategoryPresenter, CategoryContract.CategoryView>
        implements CategoryContract.CategoryView, PlayErrorCallback {

    /**
     * Delay in milliseconds before updateLoadMessageTask runs after buffering starts;
     * showPlayLoading cancels and reposts the task, so each new buffering start restarts the
     * countdown.
     */
    private static final int LOAD_INTERVAL = 8000;  // 8 seconds

    /**
     * Control overlay over the video; it reads channels from categoryNavigator and reports back
     * through ctrlListener.
     */
    @BindView(R2.id.kscreen_ctrl)
    public LiveScreenCtrlView screenCtrlView;

    @BindView(R2.id.rl_live_window)
    public RelativeLayout rlLiveWindow;
    @BindView(R2.id.surface_view)
    public SurfaceView liveWindow;
    @BindView(R2.id.rl_play_area)
    public RelativeLayout rlPlayArea;
    @BindView(R2.id.iv_full_screen)
    public ImageView ivFullScreen;

    @BindView(R2.id.live_view_pager)
    public ViewPager liveViewPager;

    /**
     * Shown only when loading categories fails and no earlier list is held.
     */
    @BindView(R2.id.rl_no_data)
    public RelativeLayout rlNoData;
    @BindView(R2.id.tab_tag)
    public PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R2.id.live_play_load)
    public LinearLayout livePlayLoadView;
    @BindView(R2.id.live_request_load)
    public LinearLayout liveRequestLoadView;
    @BindView(R2.id.tv_load_message)
    public TextView tvLoadMessage;

    /**
     * While this warning is visible, showPlayLoading and hidePlayLoading return early, so the
     * buffering spinner cannot change over it.
     */
    @BindView(R2.id.ll_4g_view)
    public LinearLayout ll4GView;

    @BindView(R2.id.ll_should_login_view)
    public LinearLayout llShouldLoginView;

    @BindView(R2.id.rl_play_failed_view)
    public RelativeLayout rlPlayFailedView;

    @BindView(R2.id.ll_should_authority)
    public LinearLayout llShouldAuthorityView;

    @BindView(R2.id.iv_exit_in_failed)
    public ImageView ivExitInFailed;

    /**
     * Shown only in portrait and only when memberInRange is true.
     */
    @BindView(R2.id.rl_vip_continue_view)
    public RelativeLayout rlVipContinueView;

    @BindView(R2.id.btn_try_on)
    public TextView btnTryOn;

    @BindView(R2.id.tv_day_remain)
    public TextView tvDayRemain;

    /**
     * Portrait heights of the play area. They start from the dpi_203 dimension in initState, are
     * replaced by the 16:9 value after the first layout, and onConfigurationChanged restores them
     * when leaving landscape.
     */
    public int liveWindowHeight;
    public int playAreaHeight;

    /**
     * One page per category, rebuilt by initPages; an index here equals a ViewPager position.
     */
    public List<Fragment> channelFragments;
    /**
     * Supplier id seen last; onUpdateLive compares it with the current one to set iptvChanged.
     */
    public String iptvId;
    /**
     * Playback gate: set true in initState and when the supplier id changes. While true,
     * onHiddenChanged, checkIptvAndPlay and checkResumePlay do nothing, until onPrivilegesComplete
     * sets it false.
     */
    public boolean iptvChanged;
    /**
     * Taken from showCategories; onSelectionChanged uses it to choose between the network-data and
     * cached-data paths.
     */
    public boolean loadFromNet;

    /**
     * Created in initPlayer and released in onDestroy; playCurrentUrl and adjustWindowSize call it
     * without a null check, so they rely on onActivityCreated having run.
     */
    public VideoPlayer mediaPlayer;

    /**
     * 布局完成后按屏幕宽度16:9设置播放区域高度
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Runs once after layout: it takes element 0 of getScreenSize and derives a 16:9 height.
        // For 1080 that is 1080*9/16 = 607 in integer division. It then removes itself so later
        // layout passes do not reset the heights.
        @Override
        public void onGlobalLayout() {
            // Returning here skips the removal below, so the listener stays registered and tries
            // again on the next layout pass.
            if (getActivity() == null) {
                return;
            }
            // reset height
            int height = ScreenUtils.getScreenSize(getActivity())[0] * 9 / 16;
            liveWindowHeight = height;
            playAreaHeight = height;
            setViewSize(ViewGroup.LayoutParams.MATCH_PARENT, height, rlPlayArea);
            setViewSize(ViewGroup.LayoutParams.MATCH_PARENT, height, rlLiveWindow);
            rlLiveWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    /**
     * Receives the player's callbacks (this fragment is its error callback) and turns them into UI
     * changes: a size change refits the surface, a stop blanks the window, a start shows the
     * playback views, and buffering toggles the spinner.
     */
    public PlayErrorRetrier playErrorRetrier = new PlayErrorRetrier(this) {

        @Override
        public void onVideoSizeChanged(int width, int height) {
            adjustWindowSize();
        }

        @Override
        public void onPlayStop() {
            showBlankScreen();
        }

        @Override
        public void onPlayStart() {
            // Keeps the base retrier's start handling before switching the UI to playback.
            super.onPlayStart();
            showPlayback();
        }

        @Override
        public void onBufferingEnd() {
            hidePlayLoading();
        }

        @Override
        public void onBufferingStart() {
            showPlayLoading();
        }
    };

    /**
     * Selecting a page refreshes it and scrolls its list to the playing channel.
     */
    public PageChangeAdapter pageChangeListener = new PageChangeAdapter() {
        @Override
        public void onPageSelected(int position) {
            refreshPage(position, true);
        }
    };

    /**
     * Set in onPrivilegesComplete; updateLayoutForOrientation reads it to restore the VIP continue
     * banner on return to portrait.
     */
    public boolean memberInRange = false;

    /**
     * 直播列表和节目单信息
     */
    public CategoryNavigator categoryNavigator = new CategoryNavigator();

    public LiveScreenCtrlView.CtrlListener ctrlListener = new LiveScreenCtrlView.CtrlListener() {

        @Override
        public void onBack() {
            switchOrientation();
        }

        // Plays the navigator's current stream, then syncs the pager. ViewPager does not call
        // onPageSelected when setCurrentItem targets the item already shown, so that case
        // refreshes the page directly; otherwise pageChangeListener does the refresh.
        @Override
        public void onPlayChanged() {
            startPlayback();
            int categoryPos = categoryNavigator.getCategoryPos();
            if (categoryPos == liveViewPager.getCurrentItem()) {
                refreshPage(categoryPos, true);
            } else {
                liveViewPager.setCurrentItem(categoryPos);
            }
        }

        @Override
        public void onFavClick() {
            toggleFavorite(categoryNavigator.getCurrentLiveId());
        }

        // Locking the screen turns off sensor auto-rotation, and unlocking turns it back on.
        @Override
        public void onLockChanged(boolean isScreenLock) {
            Logger.info("isScreenLock:" + isScreenLock);
            sensorHelper.setAutoRotateEnabled(!isScreenLock);
        }
    };

    /**
     * Used only to delay updateLoadMessageTask; pending runs are removed in hidePlayLoading and
     * onDestroy.
     */
    public Handler handler = new Handler();

    public Runnable updateLoadMessageTask = new Runnable() {
        @Override
        public void run() {
            updateLoadMessage();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("onCreate:" + this);
        EventBus.getDefault().register(this);
    }

    /**
     * 在 {@link #onActivityCreated(Bundle)} 中调用，此时activity已经创建
     */
    private void initState() {

        // Default portrait heights until layoutListener computes the 16:9 value.
        liveWindowHeight = getResources().getDimensionPixelSize(R.dimen.dpi_203);
        playAreaHeight = getResources().getDimensionPixelSize(R.dimen.dpi_203);
        rlLiveWindow.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        screenCtrlView.setCtrlListener(ctrlListener);
        // Starting with iptvChanged true holds playback back until the first onPrivilegesComplete.
        iptvId = DataStore.getInstance().getSupplierId();
        iptvChanged = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.info("onActivityCreated");

        // Order matters: initState binds the listeners and reads the supplier id, initPlayer needs
        // the bound liveWindow, and only then are categories requested.
        initState();
        initPlayer();
        requestCategories();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_live;
    }

    /**
     * The loading view shown here is hidden again by showCategories or onCategoriesError.
     */
    private void requestCategories() {
        showRequestLoading();
        presenter.loadCategories();
    }

    private void initPlayer() {
        // The player draws into liveWindow and reports to playErrorRetrier.
        mediaPlayer = PlayerFactory.getInstance()
                .createPlayer(getActivity(), playErrorRetrier, 5, new PlayerOptions(liveWindow));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info("onConfigurationChanged:" + newConfig.orientation);

        // landscape comes from the base class. In landscape both containers fill the parent; in
        // portrait they go back to the stored heights.
        setViewSize(ViewGroup.LayoutParams.MATCH_PARENT, landscape ? ViewGroup.LayoutParams.MATCH_PARENT : playAreaHeight, rlPlayArea);
        setViewSize(ViewGroup.LayoutParams.MATCH_PARENT, landscape ? ViewGroup.LayoutParams.MATCH_PARENT : liveWindowHeight, rlLiveWindow);

        updateLayoutForOrientation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility changes are ignored while a supplier change is pending, so nothing restarts
        // before privileges are known again.
        if (iptvChanged) {
            return;
        }
        Logger.info("onHiddenChanged:" + hidden);
        sensorHelper.setAutoRotateEnabled(!hidden);
        if (hidden) {
            performWhenInvisible();
        } else {
            performWhenVisible();
        }
    }

    /**
     * Cancels presenter work, then detaches it so no late results reach hidden views. It hides the
     * player, warning, failure, banner and controls and stops playback; the login and authority
     * prompts are left as they are.
     */
    private void performWhenInvisible() {
        Logger.info("performWhenInvisible");
        presenter.clearDisposables();
        sensorHelper.setAutoRotateEnabled(false);
        presenter.detachView();
        hidePlayLoading();
        ll4GView.setVisibility(View.GONE);
        liveWindow.setVisibility(View.GONE);
        rlPlayFailedView.setVisibility(View.GONE);
        rlVipContinueView.setVisibility(View.GONE);
        screenCtrlView.setVisibility(View.GONE);
        stopPlayer();
    }

    /**
     * No-op before initPlayer has run; pause comes before stop.
     */
    private void stopPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
        mediaPlayer.stop();
    }

    private void performWhenVisible() {
        Logger.info("performWhenVisible");
        // Reattaches the presenter before refreshAuthority, which may post SearchModel.
        presenter.attachView(this);
        refreshAuthority();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prompts are updated first because checkResumePlay reads their visibility through
        // isNoOverlay.
        updateAuthorityViews();
        checkResumePlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("onPause");
        // Playback stopped here is restarted by checkResumePlay in onResume when the gates allow
        // it.
        stopPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("onDestroy:" + this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Drops a pending load-message update so it cannot touch views after destruction.
        handler.removeCallbacks(updateLoadMessageTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    /**
     * Stores the list but does not build pages; initPages runs later in onSelectionChanged. The
     * same navigator goes to the control view and the retrier so all three share one selection.
     */
    @Override
    public void showCategories(List<ChildCategoryData> categories, boolean isLoadFromNet) {
        rlNoData.setVisibility(View.GONE);
        loadFromNet = isLoadFromNet;
        categoryNavigator.setCategories(categories);
        screenCtrlView.setSource(categoryNavigator);
        playErrorRetrier.setSource(categoryNavigator);
        hideRequestLoading();
        postFeedEvent();
    }

    @Override
    public void onCategoriesError(String error) {
        hideRequestLoading();
        ToastUtils.showShortToast(error);
        // After a failed refresh, a list that was already loaded stays on screen, and the no-data
        // view appears only when nothing was ever loaded.
        if (categoryNavigator.getCategories() == null) {
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The navigator keeps the current selection while it adds the favorite; the icon is updated
     * only when the controls are visible, and the page is refreshed without scrolling to the
     * playing channel.
     */
    @Override
    public void onAddFavoriteSuccess(BaseResponse response, int liveId) {
        Logger.info("onFavAddSuccess:" + liveId);
        categoryNavigator.addFavoriteKeepingSelection(liveId);
        if (screenCtrlView.getVisibility() == View.VISIBLE) {
            screenCtrlView.setFavIcon(categoryNavigator.isFavorite(liveId));
        }
        refreshPage(liveViewPager.getCurrentItem(), false);
    }

    @Override
    public void onAddFavoriteError(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void onRemoveFavoriteSuccess(BaseResponse response, int liveId) {
        Logger.info("onFavDelSuccess:" + liveId);
        // The same steps as the add path, for a removal.
        categoryNavigator.removeFavoriteKeepingSelection(liveId);
        if (screenCtrlView.getVisibility() == View.VISIBLE) {
            screenCtrlView.setFavIcon(categoryNavigator.isFavorite(liveId));
        }
        refreshPage(liveViewPager.getCurrentItem(), false);
    }

    @Override
    public void onRemoveFavoriteError(String error) {
        ToastUtils.showShortToast(error);
    }

    /**
     * The bound check ignores positions past the list, for example before initPages has run or
     * after it has dropped the first page for a short list.
     */
    private void refreshPage(int position, boolean scrollToPlaying) {
        if (channelFragments != null && channelFragments.size() > position) {
            ((ChannelFragment) channelFragments.get(position)).refresh(scrollToPlaying);
        }
    }

    @Override
    public void error() {
        // Player failures end in the failure overlay.
        showPlayFailed();
    }

    @Override
    public void onSourceSwitched() {
        screenCtrlView.updateSourceLabel();
    }

    @OnClick(R2.id.btn_try_on)
    public void tryON() {
        EventBus.getDefault().post(new ShareModel());
    }

    @OnClick(R2.id.tv_direct_exchange)
    public void exchange() {
        // Opens a URL built from the supplier name; openVip does the same.
        openExternalUrl(DataStore.getInstance().getSupplierName());
    }

    @OnClick(R2.id.iv_exit_in_failed)
    public void exitInFailed() {
        // In landscape the exit button rotates back to portrait; in portrait it only reattaches
        // the presenter.
        if (landscape) {
            switchOrientation();
        } else {
            presenter.attachView(this);
        }
    }

    @OnClick(R2.id.btn_continue)
    public void continuePlay() {
        // Plays straight away, without the network and 4G checks that startPlayback makes.
        playCurrentUrl();
    }

    @OnClick(R2.id.btn_retry_play)
    public void retryPlay() {
        // The retry button and the retrier's callback both go through the same gating in
        // checkIptvAndPlay.
        checkIptvAndPlay();
    }

    @Override
    public void retryPlayback() {
        checkIptvAndPlay();
    }

    @OnClick(R2.id.tv_login)
    public void login() {
        LoginNavigator.navigateTo("/login/login");
    }

    @OnClick(R2.id.tv_join_vip)
    public void openVip() {
        openExternalUrl(DataStore.getInstance().getSupplierName());
    }

    /**
     * Adds the customer id to the URL through UrlUtils. If no app can handle the view intent, a
     * toast is shown instead of a crash.
     */
    private void openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(UrlUtils.buildUrl(url, DataStore.getInstance().getCustomerId())));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortResToast(R.string.live_no_app_match);
        }
    }

    /**
     * Asks for the orientation opposite to the current one, after passing the current state to the
     * sensor helper.
     */
    private void switchOrientation() {
        if (getActivity() == null) {
            return;
        }
        sensorHelper.updateOrientationFlags(landscape);
        getActivity().setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Handles integer network-change statuses. When the network turns to 4G and 4G play is not
     * allowed, the warning shows and play stops; leaving 4G brings the player back and checks
     * whether play can resume. Both are skipped when no channel is selected or the fragment is
     * hidden.
     */
    @Override
    public void update(Observable observable, Object o) {
        super.update(observable, o);
        if (o instanceof Integer) {
            int status = (int) o;
            if (isChannelUnavailable()) {
                return;
            }
            if (status == RetryConfig.MessageCodes.MSG_NETWORK_TO_4G) {
                if (!canPlayWith4G()) {
                    show4GView();
                    stopPlayer();
                }
            } else if (status == RetryConfig.MessageCodes.MSG_NETWORK_FROM_4G) {
                showLivePlayer();
                checkResumePlay();
            }
        }
    }

    /**
     * Landscape hides the pager, the tabs and the VIP banner. In portrait the tabs are hidden for
     * a short category list, and the banner follows memberInRange. The exit button shows only in
     * landscape over a visible failure overlay.
     */
    private void updateLayoutForOrientation() {
        liveViewPager.setVisibility(landscape ? View.GONE : View.VISIBLE);
        pagerSlidingTabStrip.setVisibility(landscape ? View.GONE : (categoryNavigator == null ? View.VISIBLE : categoryNavigator.isShortCategoryList() ? View.GONE : View.VISIBLE));
        rlVipContinueView.setVisibility(landscape ? View.GONE : (memberInRange ? View.VISIBLE : View.GONE));
        liveViewPager.setCurrentItem(categoryNavigator.getCategoryPos());
        screenCtrlView.setFullScreen(landscape);
        screenCtrlView.setVisibility(isNoOverlay() ? View.VISIBLE : View.GONE);
        ivExitInFailed.setVisibility(landscape && rlPlayFailedView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new BoolHolder(landscape));
        sensorHelper.setLandscape(landscape);
        updateLoadMessage();
        // The surface is refit only after the next layout pass, once rlPlayArea has its new size;
        // the listener removes itself after one run.
        rlPlayArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustWindowSize();
                rlPlayArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Without a network a toast is shown. If canPlayWith4G() is true, play starts on any
     * connection; otherwise only Wi-Fi plays. A non-VIP user on mobile data therefore gets the 4G
     * warning with the player stopped.
     */
    public void startPlayback() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (canPlayWith4G()) {
                Logger.info("isCanPlayWith4G");
                playCurrentUrl();
            } else {
                if (NetworkUtils.isWifiConnected()) {
                    Logger.info("isWifiConnected");
                    playCurrentUrl();
                } else {
                    stopPlayer();
                    show4GView();
                }
            }
        } else {
            ToastUtils.showShortResToast(R.string.live_net_disable);
        }
    }

    private void checkIptvAndPlay(){
        Logger.info("iptvChanged:" + iptvChanged + ",isAuthority:" + isLoggedIn());
        // Gates in order: a selected channel and a visible fragment, no pending supplier change,
        // then isLoggedIn().
        if (isChannelUnavailable()) {
            return;
        }
        if (iptvChanged) {
            return;
        }
        if (isLoggedIn()) {
            startPlayback();
        }
    }

    /**
     * An empty URL shows the failure overlay. When the fragment is not resumed nothing plays, and
     * onResume restarts play through checkResumePlay.
     */
    private void playCurrentUrl() {
        String streamUrl = categoryNavigator.getStreamUrl();
        if (TextUtils.isEmpty(streamUrl)) {
            Logger.warn("play url is empty");
            showPlayFailed();
            return;
        }
        Logger.info("currPlayLiveUrl:" + streamUrl + ",isResumed:" + isResumed());
        if (isResumed()) {
            mediaPlayer.play(new PlayUrl(streamUrl));
        }
    }

    /**
     * The existing list is reused when there is one. A short category list hides the tabs and the
     * favorite button.
     */
    private void initPages(List<ChildCategoryData> categories) {

        if (channelFragments != null) {
            channelFragments.clear();
        } else {
            channelFragments = new ArrayList<>();
        }

        boolean shortCategoryList = categoryNavigator.isShortCategoryList();

        if (shortCategoryList) {
            pagerSlidingTabStrip.setVisibility(View.GONE);
            screenCtrlView.setHideFav(true);
        } else {
            pagerSlidingTabStrip.setVisibility(View.VISIBLE);
            screenCtrlView.setHideFav(false);
        }

        // columns
        List<String> columns = new ArrayList<>();

        // Each page gets its category id, its index j and the shared navigator.
        for (int j = 0; j < categories.size(); j++) {
            ChildCategoryData childCategoryData = categories.get(j);
            columns.add(childCategoryData.categoryName);
            //创建对应栏目下的channel_list_fragment
            ChannelFragment channelFragment = ChannelFragment.newInstance(childCategoryData.category_id, j, shortCategoryList);
            channelFragment.setSource(categoryNavigator);
            channelFragments.add(channelFragment);
        }
        Logger.info("size:" + channelFragments.size());
        // With a short list the first page is dropped, so page positions shift down by one while
        // the column titles keep every category.
        if (shortCategoryList && channelFragments.size() > 0) {
            channelFragments.remove(0);
        }
        LiveFragmentPagerAdapter adapter = new LiveFragmentPagerAdapter(getChildFragmentManager(), channelFragments, columns);
        liveViewPager.setAdapter(adapter);
        pagerSlidingTabStrip.setViewPager(liveViewPager);
        liveViewPager.addOnPageChangeListener(pageChangeListener);
        // Moves to the navigator's category, which fires pageChangeListener when the position
        // changes.
        liveViewPager.setCurrentItem(categoryNavigator.getCategoryPos());
    }

    /**
     * Both a VIP login and the "PLAY_WITH_4G" preference are needed to play on mobile data.
     */
    private boolean canPlayWith4G() {
        return isVipLoggedIn() && PreferenceHelper.getInstance().getBoolean("PLAY_WITH_4G");
    }

    private void show4GView() {
        liveWindow.setVisibility(View.GONE);
        screenCtrlView.setVisibility(View.GONE);
        // The spinner is hidden before the warning appears, because once the warning is visible
        // hidePlayLoading stops acting.
        hidePlayLoading();
        ll4GView.setVisibility(View.VISIBLE);
    }

    private void showPlayLoading() {
        // The spinner is not shown over the 4G warning.
        if (ll4GView.getVisibility() == View.VISIBLE) {
            return;
        }
        livePlayLoadView.setVisibility(View.VISIBLE);
        // The buffering hint starts hidden; updateLoadMessage may show it after LOAD_INTERVAL.
        tvLoadMessage.setVisibility(View.GONE);
        handler.removeCallbacks(updateLoadMessageTask);
        handler.postDelayed(updateLoadMessageTask, LOAD_INTERVAL);
    }

    /**
     * The hint shows only when the current live has more than one URL, the screen is landscape and
     * the spinner is visible. For example, two URLs in landscape after 8 s of buffering show it,
     * and the same in portrait hide it. The text is set even when no live is current.
     */
    private void updateLoadMessage() {
        tvLoadMessage.setText(R.string.live_load_buffering_message);
        LiveInfo live = categoryNavigator.getCurrentLive();
        if (live == null) {
            return;
        }
        List<LiveUrls> liveUrls = live.live_urls;
        boolean hasMoreSource = liveUrls != null && liveUrls.size() > 1;
        boolean show = hasMoreSource
                && landscape
                && livePlayLoadView.getVisibility() == View.VISIBLE;
        tvLoadMessage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void hidePlayLoading() {
        // Leaves the spinner as it is while the 4G warning shows, but a pending task is still
        // cancelled only when this passes.
        if (ll4GView.getVisibility() == View.VISIBLE) {
            return;
        }
        livePlayLoadView.setVisibility(View.GONE);
        handler.removeCallbacks(updateLoadMessageTask);
    }

    private void showRequestLoading() {
        liveRequestLoadView.setVisibility(View.VISIBLE);
    }

    private void hideRequestLoading() {
        liveRequestLoadView.setVisibility(View.GONE);
    }

    private void showPlayFailed() {
        hidePlayLoading();
        // INVISIBLE keeps the surface's layout space. The failure overlay appears only when no
        // other overlay is up, or when it is already the one shown.
        liveWindow.setVisibility(View.INVISIBLE);
        screenCtrlView.setVisibility(View.GONE);
        if (isNoOverlay()) {
            rlPlayFailedView.setVisibility(View.VISIBLE);
        }
        ivExitInFailed.setVisibility(landscape && rlPlayFailedView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private void showLivePlayer() {
        liveWindow.setVisibility(View.VISIBLE);
        ll4GView.setVisibility(View.GONE);
        screenCtrlView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示播放视图
     */
    private void showPlayback() {
        // Posts the ids, then shows the spinner until onBufferingEnd, clears all four overlays and
        // shows the surface; with those cleared, isNoOverlay is true when the controls are set.
        postIdEvents();
        showPlayLoading();
        enableKeepScreenOn();
        llShouldLoginView.setVisibility(View.GONE);
        llShouldAuthorityView.setVisibility(View.GONE);
        ll4GView.setVisibility(View.GONE);
        rlPlayFailedView.setVisibility(View.GONE);
        liveWindow.setVisibility(View.VISIBLE);
        boolean visible = isNoOverlay();
        screenCtrlView.setVisibility(visible ? View.VISIBLE : View.GONE);
        screenCtrlView.refreshChannelTitles();
    }

    private void reloadAll() {
        // Used for a DetailModel event: a full stop and teardown followed by reattaching and a
        // refresh of authority.
        performWhenInvisible();
        performWhenVisible();
    }

    private void updateAuthorityViews() {
        // When isVip() is false the login prompt shows. Otherwise the authority prompt shows when
        // isLoggedIn() is false.
        boolean isLogin = isVip();
        if (!isLogin) {
            llShouldLoginView.setVisibility(View.VISIBLE);
            llShouldAuthorityView.setVisibility(View.GONE);
        } else {
            llShouldLoginView.setVisibility(View.GONE);
            boolean isVip = isLoggedIn();
            llShouldAuthorityView.setVisibility(isVip ? View.GONE : View.VISIBLE);
        }
    }

    private void exitFullScreen(BaseModel event) {
        Logger.info("onExitFullScreenEvent:" + screenCtrlView.isLocked() + ",hidden:" + isHidden() + ",isResumed:" + isResumed());
        // Ignored while hidden or not resumed, and while the controls are locked; otherwise
        // switchOrientation flips the current orientation.
        if (isHidden() || !isResumed()) {
            return;
        }
        // 不处理左滑右滑的亮度音量调节操作
        if (screenCtrlView.isLocked()) {
            return;
        }
        // 全屏转竖屏
        switchOrientation();
    }

    private void checkResumePlay() {
        Logger.info("highPriorityUIShow:" + isNoOverlay() + ",isHidden:" + isHidden() + ",isAuthority:" + isLoggedIn() + ",changed:" +iptvChanged);
        // Resumes only with no overlay up, the fragment shown, isLoggedIn() true and no pending
        // supplier change.
        if (!isNoOverlay() || isHidden() || !isLoggedIn() || iptvChanged) {
            return;
        }
        Logger.info("resumeToPlay");
        startPlayback();
    }

    private void adjustWindowSize() {
        // Fits the surface inside rlPlayArea from the video's size and the player's scale ratio.
        int width = mediaPlayer.getVideoWidth();
        int height = mediaPlayer.getVideoHeight();
        float ratio = mediaPlayer.getScaleInfo().ratio;
        VideoSizeUtils.applyVideoSize(liveWindow, width, height, rlPlayArea.getWidth(), rlPlayArea.getHeight(), ratio);
    }

    private boolean isNoOverlay() {
        // Only these four views count as overlays; the VIP continue banner is not checked.
        return ll4GView.getVisibility() != View.VISIBLE &&
                rlPlayFailedView.getVisibility() != View.VISIBLE &&
                llShouldLoginView.getVisibility() != View.VISIBLE &&
                llShouldAuthorityView.getVisibility() != View.VISIBLE;
    }

    private boolean isChannelUnavailable(){
        // A channel position of -1 means nothing is selected.
        return categoryNavigator.getChannelPos() == -1 || isHidden();
    }

    private void showBlankScreen() {
        // Painted when play stops, so the window is black instead of keeping its last look.
        rlLiveWindow.setBackgroundColor(Color.BLACK);
        hidePlayLoading();
    }

    private boolean isVipLoggedIn() {
        return isVip() && isLoggedIn();
    }

    private void postFeedEvent() {
        EventBus.getDefault().post(new FeedModel());
    }

    /**
     * Posts the category id and live id as strings.
     */
    private void postIdEvents() {
        int catId = categoryNavigator.getCategoryId();
        int liveId = categoryNavigator.getCurrentLiveId();
        EventBus.getDefault().post(new TextHolder(String.valueOf(catId)));
        EventBus.getDefault().post(new NameHolder(String.valueOf(liveId)));
    }

    public void toggleFavorite(final int liveId) {
        // Removing a favorite waits for a confirm dialog, while adding goes straight to the
        // presenter; both results come back through the onAdd/onRemoveFavorite callbacks.
        boolean favorite = categoryNavigator.isFavorite(liveId);
        Logger.info("liveId:" + liveId + ",fav:" + favorite);
        if (favorite) {
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setDialogTitle(getResources().getString(R.string.live_fav_del_title));
            dialog.setListener(new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    presenter.removeFavorite(liveId);
                }
            });
            dialog.show();
        } else {
            presenter.addFavorite(liveId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitFullScreen(BaseModel event) {
        exitFullScreen(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayComplete(PayModel event) {
        // After payment the prompts are recomputed and privileges may be queried again.
        refreshAuthority();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadEvent(DetailModel event) {
        reloadAll();
    }

    private void refreshAuthority() {
        // SearchModel is posted only when isVip() is true; results are applied in
        // onPrivilegesComplete.
        updateAuthorityViews();
        if (isVip()) {
            EventBus.getDefault().post(new SearchModel());
        }
    }

    /**
     * 查询权限之后回调，更新权限相关view
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivilegesComplete(ToggleHolder event) {
        // The gate is cleared before the hidden check, so a later visibility change or resume can
        // still start play.
        iptvChanged = false;
        if (isHidden()) {
            return;
        }
        Logger.info("onQueryPrivilegesCompleteEvent: isAuthority:"
                + isLoggedIn() + ",isLogin:" + isVip());
        // With access the authority prompt is cleared, the banner and remaining days are filled
        // in, and the current page is refreshed before play starts.
        if (isLoggedIn()) {
            int days = DataStore.getInstance().getMemberLevel();
            memberInRange = DataStore.getInstance().isMemberInRange();
            llShouldAuthorityView.setVisibility(View.GONE);
            rlVipContinueView.setVisibility(memberInRange && !landscape ? View.VISIBLE : View.GONE);
            tvDayRemain.setText(getResources().getString(R.string.live_day_remain, days));

            refreshPage(liveViewPager.getCurrentItem(), true);
            startPlayback();
        } else {
            updateAuthorityViews();
            rlVipContinueView.setVisibility(View.GONE);
            // Without access the try-out button shows the remaining days, but it is hidden when
            // the event flag is set, nothing remains or the user is VIP.
            int tryOutDays = DataStore.getInstance().getMemberRemain();
            boolean userVip = DataStore.getInstance().isVip();
            btnTryOn.setText(getResources().getString(R.string.live_try_out, tryOutDays));
            btnTryOn.setVisibility(View.VISIBLE);
            boolean tryOn = event.flag
                    || !DataStore.getInstance().hasRemaining()
                    || userVip;
            if (tryOn) {
                btnTryOn.setVisibility(View.GONE);
            }
            hidePlayLoading();
        }
    }

    /**
     * 更新直播列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLive(HomeModel event) {
        // Ignored when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        Logger.info("onUpdateLiveEvent iptvId:" + iptvId + ",id:" + DataStore.getInstance().getSupplierId());
        // Example: a stored id of "a" and a current id of "b" set iptvChanged true, which holds
        // play until the next privileges result.
        iptvChanged = !TextUtils.equals(iptvId, DataStore.getInstance().getSupplierId());
        iptvId = DataStore.getInstance().getSupplierId();
        Logger.info("onUpdateLiveEvent:" + iptvChanged + ",domain:" + DataStore.getInstance().getSupplierName() + ",id:" + iptvId);

        // 重新请求直播列表前，先停掉当前的播放
        performWhenInvisible();
        // performWhenInvisible detached the presenter, so it is attached again here for
        // requestCategories to get its result.
        presenter.clearDisposables();
        presenter.attachView(this);
        requestCategories();
    }

    /**
     * 频道选择变化后重建页面并刷新权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectionChanged(KeyValueHolder event) {
        // unchanged is computed before selectByIds changes the selection; the pages are rebuilt
        // either way.
        boolean unchanged = categoryNavigator.matchesSelection(event.key, event.value);
        categoryNavigator.selectByIds(event.key, event.value);
        initPages(categoryNavigator.getCategories());
        Logger.info("unchanged:" + unchanged + ",isLoadFromNet:" + loadFromNet);
        // With network data a toast confirms the refresh when the fragment is shown, and authority
        // is refreshed only when the selection moved; cached data always refreshes authority.
        if (loadFromNet) { // 如果请求的是网络数据
            if (!isHidden()) {
                ToastUtils.showShortResToast(R.string.live_all_info_refresh_success);
            }
            if (!unchanged) {
                refreshAuthority();
            }
        } else {
            refreshAuthority();
        }
    }
}
