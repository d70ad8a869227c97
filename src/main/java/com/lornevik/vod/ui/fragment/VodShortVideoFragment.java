package com.lornevik.vod.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornevik.bll.ui.widget.PagerSlidingTabStrip;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.ShortVideoClassifyInfo;
import com.lornevik.vod.ui.widget.CtrlScrollViewPager;
import com.lornevik.vod.ui.widget.YoutubeVideoPlayView;

import app.event.BaseModel;
import app.event.BoolHolder;
import app.event.ListModel;
import app.event.SearchModel;
import app.event2.EventManager;
import app.orientation.OrientationHandler;
import app.orientation.OrientationSensorListener;
import app.shortvideo.ShortVideoContract;
import app.shortvideo.YoutubeLinkPresenter;
import app.ui.adapter.TabPagerAdapter;
import app.ui.base.MvpFragment;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts one ShortVideoListFragment per category in a pager, plus one shared YoutubeVideoPlayView.
 * Screen rotation is tied to the playback and lock state.
 */
@Route(path = "/movie/short")
public class VodShortVideoFragment extends MvpFragment<YoutubeLinkPresenter, ShortVideoContract.View2> implements ShortVideoContract.View2,
        ViewPager.OnPageChangeListener, YoutubeVideoPlayView.VideoPlayListener {

    @BindView(R.id.tab_classify_short_video_indicator)
    public PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.classify_short_video_view_pager)
    public CtrlScrollViewPager classifyViewPager;
    @BindView(R.id.classify_short_video_loading_view)
    public LinearLayout classifyLoadingView;
    @BindView(R.id.small_layout)
    public ViewGroup smallLayout;

    public FrameLayout rootContent;
    public YoutubeVideoPlayView videoPlayView;
    public OrientationHandler orientationController;
    public SensorManager sensorManager;
    public Sensor accelerometerSensor;
    public OrientationSensorListener orientationListener;
    public List<Fragment> fragmentList = new ArrayList<>();
    public List<String> classifyNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.vod_fragment_short_video;
    }

    public ViewGroup getSmallLayout() {
        return smallLayout;
    }

    public YoutubeVideoPlayView getVideoView() {
        return videoPlayView;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
        initVideoPlayer();
        requestClassify();
    }

    @Override
    public void c(@Nullable Bundle savedInstanceState) {
        super.c(savedInstanceState);
        EventBus.getDefault().e(this);
        initOrientation();
    }

    private void requestClassify() {
        showClassifyLoading();
    }

    /**
     * Auto-rotation starts disabled. The accelerometer listener registered here is unregistered in
     * t0 and registered again in u0.
     */
    private void initOrientation() {
        orientationController = new OrientationHandler(r());
        orientationController.setAutoRotateEnabled(false);
        sensorManager = (SensorManager) r().getSystemService(Context.SENSOR_SERVICE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationSensorListener(orientationController);
        sensorManager.registerListener(orientationListener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * The player is created once and tagged with page index 0, which matches the first tab
     * selected in showClassify.
     */
    private void initVideoPlayer() {
        // 获取Activity中定义的根View（id=content）
        rootContent = r().findViewById(android.R.id.content);
        videoPlayView = new YoutubeVideoPlayView(r());
        videoPlayView.setTag(0);
        videoPlayView.setOnVideoPlayListener(this);
    }

    /**
     * A view can have only one parent, so it must be detached before it is added elsewhere. A null
     * or parentless view is left as is.
     */
    private void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * The tag holds the last stored page index, and an index beyond fragmentList is ignored.
     * b(int) calls this before storing the new position, so it acts on the previous page.
     */
    private void resumeCurrentList() {
        int currentIndex = (int) videoPlayView.getTag();
        if (currentIndex >= fragmentList.size()) {
            return;
        }
        ShortVideoListFragment listFragment = (ShortVideoListFragment) fragmentList.get(currentIndex);
        if (listFragment == null) {
            return;
        }
        listFragment.attachPresenter();
    }

    private void postResumeEvent() {
        SearchModel searchModel = new SearchModel();
        EventBus.getDefault().c(searchModel);
    }

    /**
     * In landscape the player is moved into the activity's content root. In portrait it is only
     * removed from its parent here.
     */
    private void attachVideoView(boolean isLandscape) {
        if (isLandscape) {
            removeFromParent(videoPlayView);
            rootContent.addView(videoPlayView);
        } else {
            removeFromParent(videoPlayView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ListModel refreshModel) {
        presenter.clearDisposables();
        showClassifyLoading();
    }

    private void showClassifyLoading() {
        classifyLoadingView.setVisibility(View.VISIBLE);
        presenter.loadClassify();
    }

    /**
     * Rebuilds the pager from this response alone: old fragments and names are dropped and the tab
     * selection resets to 0. Each list fragment receives its category id and its index; an empty
     * response leaves an empty pager.
     */
    @Override
    public void showClassify(List<ShortVideoClassifyInfo> shortVideoClassifyInfos) {
        Logger.log("short video classify size:" + shortVideoClassifyInfos.size());
        fragmentList.clear();
        classifyNames.clear();
        List<Fragment> oldFragments = x().e();
        if (oldFragments.size() > 0) {
            for (Fragment fragment : oldFragments) {
                x().a().d(fragment);
            }
        }
        for (int i = 0; i < shortVideoClassifyInfos.size(); i++) {
            ShortVideoClassifyInfo classifyInfo = shortVideoClassifyInfos.get(i);
            ShortVideoListFragment listFragment = ShortVideoListFragment.newInstance(classifyInfo.category_id, i);
            fragmentList.add(listFragment);
            classifyNames.add(classifyInfo.name);
        }
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(x(), fragmentList, classifyNames);
        classifyViewPager.setAdapter(tabPagerAdapter);
        classifyViewPager.a(this);
        pagerSlidingTabStrip.setSelectedPosition(0);
        pagerSlidingTabStrip.setViewPager(classifyViewPager);
        classifyLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showClassifyError() {
        classifyLoadingView.setVisibility(View.GONE);
    }

    /**
     * Rotation follows playback: it is enabled on start and disabled on stop or completion.
     */
    @Override
    public void onPlayStarted() {
        orientationController.setAutoRotateEnabled(true);
    }

    @Override
    public void onPlayStopped() {
        orientationController.setAutoRotateEnabled(false);
    }

    @Override
    public void onPlayCompleted() {
        orientationController.setAutoRotateEnabled(false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pagerSlidingTabStrip.setVisibility(View.GONE);
        } else {
            pagerSlidingTabStrip.setVisibility(View.VISIBLE);
        }

        // The orientation is read from resources after the superclass call. Window flags and
        // player placement are set before entering or leaving full screen, and subscribers get the
        // new state through a BoolHolder event.
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = N().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        orientationController.setLandscape(isLandscape);
        EventBus.getDefault().c(new BoolHolder(isLandscape));
        setFullScreenWindow(isLandscape);
        attachVideoView(isLandscape);
        if (isLandscape) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Override
    public void p0() {
        super.p0();
        if (videoPlayView != null) {
            videoPlayView.release();
        }
        EventBus.getDefault().g(this);
    }

    @Override
    public void t0() {
        super.t0();
        sensorManager.unregisterListener(orientationListener);
    }


    @Override
    public void u0() {
        super.u0();
        postResumeEvent();
        sensorManager.registerListener(orientationListener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Messages with what 327683 carry a String video id. The presenter's disposables are cleared
     * before the new parse starts. Messages with what 327687 carry a Boolean that sets whether the
     * pager may be swiped.
     */
    @Override
    public void update(Observable observable, Object o) {
        super.update(observable, o);
        if (o instanceof Message) {
            Message message = (Message) o;
            if (message.what == 327683) {
                String videoId = (String) message.obj;
                presenter.clearDisposables();
                String videoWebLink = "https://www.youtube.com/watch?video_id=" + videoId;
                presenter.parseVideoLink(videoId, videoWebLink);
            } else if (message.what == 327687) {
                Boolean allow = (Boolean) message.obj;
                classifyViewPager.setCanScroll(allow);
            }
        }
    }

    private void setFullScreenWindow(boolean isLandscape) {
        if (r() == null) {
            return;
        }
        if (isLandscape) {
            r().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            r().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public YoutubeLinkPresenter createPresenter() {
        return new YoutubeLinkPresenter();
    }

    /**
     * Nothing is posted unless l0() is true; otherwise c(true) is called. A non-empty url list is
     * posted with what 327684; an empty one posts the video id with what 327685 instead.
     */
    @Override
    public void showVideoUrls(String videoId, List<String> videoUrls) {
        if (!l0()) {
            c(true);
            return;
        }
        Message message = Message.obtain();
        if (videoUrls.size() > 0) {
            message.what = 327684;
            message.obj = videoUrls;
        } else {
            message.what = 327685;
            message.obj = videoId;
        }
        EventManager.getInstance().post(message);
    }

    @Override
    public void showParseError(int code) {
        Message message = Message.obtain();
        message.what = 327686;
        message.obj = code;
        EventManager.getInstance().post(message);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        resumeCurrentList();
        if (videoPlayView != null) {
            videoPlayView.setTag(position);
        }
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        orientationController.updateOrientationFlags(isFullScreen);
    }

    /**
     * When shown, rotation is allowed only if the player status is not 1. Hiding runs
     * resumeCurrentList and showing posts a SearchModel event. The player stays in the layout as
     * INVISIBLE rather than being removed.
     */
    @Override
    public void c(boolean hidden) {
        super.c(hidden);
        if (hidden) {
            orientationController.setAutoRotateEnabled(false);
        } else {
            orientationController.setAutoRotateEnabled(videoPlayView.getStatus() != 1);
        }
        if (hidden) {
            resumeCurrentList();
        } else {
            postResumeEvent();
        }
        if (videoPlayView != null) {
            videoPlayView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * The screen is turned only when e0() is false, l0() is true and the player is not locked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitFullScreenEvent(BaseModel baseModel) {
        Logger.log("onExitFullScreenEvent:" + videoPlayView.isLocked() + ",hidden:" + e0() + ",isResumed:" + l0());
        if (!e0() && l0()) {
            if (videoPlayView != null) {
                if (!videoPlayView.isLocked()) {
                    videoPlayView.turnScreen();
                }
            }
        }
    }

    /**
     * A locked player disables auto-rotation until it is unlocked.
     */
    @Override
    public void onLockChanged(boolean isLocked) {
        orientationController.setAutoRotateEnabled(!isLocked);
    }

}
