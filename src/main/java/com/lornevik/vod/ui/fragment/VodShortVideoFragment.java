/*
 * Hosts short-video category tabs, each a ShortVideoListFragment in a ViewPager, together with one
 * YoutubeVideoPlayView whose tag records the selected page. The presenter loads categories, which
 * showClassify turns into pager pages. It also parses video links when observer messages ask for
 * it, and the results go back out as EventManager messages. Playback, lock and visibility
 * callbacks switch auto-rotation in an OrientationHandler that is fed by an accelerometer
 * listener. A landscape configuration hides the tabs, sets full-screen window flags and moves the
 * player into the activity's content view. EventBus registration lasts from onCreate to onDestroy,
 * where the player is also released.
 */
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
import app.shortvideo.ShortVideoPresenter;
import app.ui.adapter.TabPagerAdapter;
import app.ui.base.MvpFragment;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/movie/short")
public class VodShortVideoFragment extends MvpFragment<ShortVideoPresenter, ShortVideoContract.View2> implements ShortVideoContract.View2,
        ViewPager.OnPageChangeListener, YoutubeVideoPlayView.VideoPlayListener {

    @BindView(R.id.tab_classify_short_video_indicator)
    public PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.classify_short_video_view_pager)
    public CtrlScrollViewPager classifyViewPager;
    @BindView(R.id.classify_short_video_loading_view)
    public LinearLayout classifyLoadingView;
    @BindView(R.id.small_layout)
    public ViewGroup smallLayout;

    /**
     * The activity's content view; the player is added here while in landscape.
     */
    public FrameLayout rootContent;
    /**
     * Its tag holds the selected page index as an Integer. It starts at 0 and is rewritten in
     * onPageSelected.
     */
    public YoutubeVideoPlayView videoPlayView;
    public OrientationHandler orientationController;
    public SensorManager sensorManager;
    public Sensor accelerometerSensor;
    /**
     * Registered in initOrientation and onResume, removed in onPause.
     */
    public OrientationSensorListener orientationListener;
    /**
     * Index-aligned with classifyNames: page i shows fragmentList.get(i) under the title
     * classifyNames.get(i). Both are rebuilt in showClassify.
     */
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The player is created before categories load, because the page-change listener attached
        // in showClassify reads and writes videoPlayView's tag.
        initVideoPlayer();
        requestClassify();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initOrientation();
    }

    private void requestClassify() {
        loadClassify();
    }

    /**
     * Auto-rotation starts disabled. The accelerometer listener registered here is unregistered in
     * onPause and registered again in onResume.
     */
    private void initOrientation() {
        orientationController = new OrientationHandler(getActivity());
        orientationController.setAutoRotateEnabled(false);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationSensorListener(orientationController);
        sensorManager.registerListener(orientationListener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
    }

    private void initVideoPlayer() {
        // 获取Activity中定义的根View（id=content）
        rootContent = getActivity().findViewById(android.R.id.content);
        videoPlayView = new YoutubeVideoPlayView(getActivity());
        // Page 0 matches the first tab that showClassify selects, and stopCurrentListPlayback
        // casts this value back with (int).
        videoPlayView.setTag(0);
        videoPlayView.setOnVideoPlayListener(this);
    }

    /**
     * A view that is null or has no ViewGroup parent is left alone. Detaching first matters
     * because Android refuses to add a view that already has a parent.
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
     * onPageSelected calls this before storing the new position, so it acts on the previous page.
     */
    private void stopCurrentListPlayback() {
        int currentIndex = (int) videoPlayView.getTag();
        if (currentIndex >= fragmentList.size()) {
            return;
        }
        // The cast relies on showClassify filling fragmentList only with ShortVideoListFragment
        // instances.
        ShortVideoListFragment listFragment = (ShortVideoListFragment) fragmentList.get(currentIndex);
        if (listFragment == null) {
            return;
        }
        listFragment.stopPlayback();
    }

    private void postResumeEvent() {
        // An empty SearchModel is posted on EventBus each time the fragment resumes or is shown
        // again.
        SearchModel searchModel = new SearchModel();
        EventBus.getDefault().post(searchModel);
    }

    private void attachVideoView(boolean isLandscape) {
        // In landscape the player is moved on top of the activity content. In portrait it is only
        // detached and is placed nowhere else by this method.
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
        loadClassify();
    }

    private void loadClassify() {
        // Stays visible until showClassify or showClassifyError hides it.
        classifyLoadingView.setVisibility(View.VISIBLE);
        presenter.loadClassify();
    }

    @Override
    public void showClassify(List<ShortVideoClassifyInfo> shortVideoClassifyInfos) {
        Logger.log("short video classify size:" + shortVideoClassifyInfos.size());
        fragmentList.clear();
        classifyNames.clear();
        // Child fragments from an earlier load are removed so the new adapter starts clean. Each
        // removal is its own transaction, and commitAllowingStateLoss lets it run even after the
        // state has been saved.
        List<Fragment> oldFragments = getChildFragmentManager().getFragments();
        if (oldFragments.size() > 0) {
            for (Fragment fragment : oldFragments) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        for (int i = 0; i < shortVideoClassifyInfos.size(); i++) {
            ShortVideoClassifyInfo classifyInfo = shortVideoClassifyInfos.get(i);
            // The loop index i is passed along with the category id, so each list fragment knows
            // its page position.
            ShortVideoListFragment listFragment = ShortVideoListFragment.newInstance(classifyInfo.category_id, i);
            fragmentList.add(listFragment);
            classifyNames.add(classifyInfo.name);
        }
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, classifyNames);
        classifyViewPager.setAdapter(tabPagerAdapter);
        // Removed before being added, so repeated showClassify calls leave this fragment
        // registered only once.
        classifyViewPager.removeOnPageChangeListener(this);
        classifyViewPager.addOnPageChangeListener(this);
        pagerSlidingTabStrip.setSelectedPosition(0);
        pagerSlidingTabStrip.setViewPager(classifyViewPager);
        classifyLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showClassifyError() {
        // Only hides the loading view; the pager keeps whatever pages it had before.
        classifyLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPlayStarted() {
        // Auto-rotation is on only between the start of playback and its stop or completion.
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
        // The tabs are hidden in landscape before super runs.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pagerSlidingTabStrip.setVisibility(View.GONE);
        } else {
            pagerSlidingTabStrip.setVisibility(View.VISIBLE);
        }

        super.onConfigurationChanged(newConfig);
        // The landscape flag then drives, in order: the controller state, a BoolHolder on
        // EventBus, the window flags, where the player sits, and enterFullScreen or
        // exitFullScreen.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        orientationController.setLandscape(isLandscape);
        EventBus.getDefault().post(new BoolHolder(isLandscape));
        setFullScreenWindow(isLandscape);
        attachVideoView(isLandscape);
        if (isLandscape) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayView != null) {
            videoPlayView.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(orientationListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The SearchModel event is posted on every resume, before the sensor listener is
        // registered again.
        postResumeEvent();
        sensorManager.registerListener(orientationListener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void update(Observable observable, Object o) {
        super.update(observable, o);
        // Two message codes are handled. 327683 carries a String video id to parse, and 327687
        // carries a Boolean that is unboxed to set pager swiping, so its obj must be a Boolean.
        if (o instanceof Message) {
            Message message = (Message) o;
            if (message.what == 327683) {
                String videoId = (String) message.obj;
                presenter.clearDisposables();
                // A web link is built from the id, and both the id and the link are passed to the
                // presenter.
                String videoWebLink = "https://www.youtube.com/watch?video_id=" + videoId;
                presenter.parseVideoLink(videoId, videoWebLink);
            } else if (message.what == 327687) {
                Boolean allow = (Boolean) message.obj;
                classifyViewPager.setCanScroll(allow);
            }
        }
    }

    private void setFullScreenWindow(boolean isLandscape) {
        // Returns without change when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        if (isLandscape) {
            // The flag is used as both value and mask, so only FLAG_FULLSCREEN is switched on.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public ShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter();
    }

    /**
     * Nothing is posted unless isResumed() is true; otherwise onHiddenChanged(true) is called. A non-empty url list is
     * posted with what 327684; an empty one posts the video id with what 327685 instead.
     */
    @Override
    public void showVideoUrls(String videoId, List<String> videoUrls) {
        if (!isResumed()) {
            onHiddenChanged(true);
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
        // The error code is sent to observers under code 327686.
        Message message = Message.obtain();
        message.what = 327686;
        message.obj = code;
        EventManager.getInstance().post(message);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        stopCurrentListPlayback();
        if (videoPlayView != null) {
            // The tag is updated only when the player exists, after the previous page has been
            // stopped.
            videoPlayView.setTag(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        // Forwarded so the controller can adjust its orientation flags to the player's full-screen
        // state.
        orientationController.updateOrientationFlags(isFullScreen);
    }

    /**
     * When shown, rotation is allowed only if the player status is not 1. Hiding runs
     * stopCurrentListPlayback and showing posts a SearchModel event. The player stays in the layout as
     * INVISIBLE rather than being removed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            orientationController.setAutoRotateEnabled(false);
        } else {
            orientationController.setAutoRotateEnabled(videoPlayView.getStatus() != YoutubeVideoPlayView.STATE_IDLE);
        }
        if (hidden) {
            stopCurrentListPlayback();
        } else {
            postResumeEvent();
        }
        if (videoPlayView != null) {
            videoPlayView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * The screen is turned only when isHidden() is false, isResumed() is true and the player is not locked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitFullScreenEvent(BaseModel baseModel) {
        Logger.log("onExitFullScreenEvent:" + videoPlayView.isLocked() + ",hidden:" + isHidden() + ",isResumed:" + isResumed());
        if (!isHidden() && isResumed()) {
            if (videoPlayView != null) {
                if (!videoPlayView.isLocked()) {
                    videoPlayView.turnScreen();
                }
            }
        }
    }

    @Override
    public void onLockChanged(boolean isLocked) {
        // A locked player turns auto-rotation off; unlocking turns it back on.
        orientationController.setAutoRotateEnabled(!isLocked);
    }

}
