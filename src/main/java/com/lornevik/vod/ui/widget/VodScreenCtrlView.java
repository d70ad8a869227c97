/*
 * Drives a video-on-demand control overlay: a top bar with the title and a lock button, a bottom
 * bar with the seek bar and a play button, and popups for choosing source, speed, subtitle and
 * episode. A VodDetailHelper arrives through onDetailChanged, and updateData builds the popups and
 * lists from it. User actions either act on the VideoPlayer directly (pause or start, seek, speed)
 * or update the helper and report to the VodScreenCtrlListener, which reloads playback. The state
 * of the bars is kept in isCtrlShowing and isScreenLocked, and a Handler runnable hides them
 * AUTO_HIDE_DELAY_MS after each interaction. Most methods read player and vodInfo, so setPlayer
 * and onDetailChanged supply them before use.
 */
package com.lornevik.vod.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.bll.ui.widget.VideoCtrlViewGroup;
import com.lornevik.vod.R;
import com.lornevik.vod.R2;
import com.lornevik.vod.net.response.info.SubtitleInfo;
import com.lornevik.vod.net.response.info.UrlInfo;
import com.lornevik.vod.ui.adapter.MultiSourceAdapter;
import com.lornevik.vod.ui.adapter.SeriesFullScreenAdapter;
import com.lornevik.vod.ui.manager.CenterGridLayoutManager;
import com.lornevik.live.ui.manager.CenterLinearLayoutManager;

import app.util.Logger;
import app.util.ScreenUtils;
import app.vod.model.VodItem;
import app.vod.player.VodDetailListener;
import app.vod.detail.VodDetailHelper;
import com.zoe.player.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏视频控制面板
 */
public class VodScreenCtrlView extends VideoCtrlViewGroup implements BaseQuickAdapter.OnItemClickListener, ChoiceView.ChoiceListener, VodDetailListener {

    public static final int TOUCH_SLOP_PX = 200;   //若当前手指位置与seekBar位置误差在此范围，则拖动seekBar
    public VodDetailHelper vodInfo;
    public boolean isFullScreen;
    public boolean isScreenLocked = false; // 是否锁死屏幕
    public boolean isCtrlShowing = false;
    public VideoPlayer player;
    public VodScreenCtrlListener ctrlListener;
    public static final int AUTO_HIDE_DELAY_MS = 3000;
    /**
     * The same list instance is handed to seriesAdapter, so the episode grid is refreshed by
     * clearing and refilling this list in place and then notifying the adapter, not by replacing
     * it.
     */
    public List<UrlInfo> seriesList = new ArrayList<>();  //剧集列表
    /**
     * Created only for SOURCE_SERIES details; updateSeriesList returns early while it is null.
     */
    public SeriesFullScreenAdapter seriesAdapter;
    /**
     * Null when the detail has a single feature; readers then fall back to
     * vodInfo.getFeatureIndex().
     */
    public MultiSourceAdapter sourceAdapter;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view; the hide runnables rely on this to touch views.
     */
    public Handler handler = new Handler();

    @BindView(R2.id.iv_back)
    public ImageView ivBack;

    @BindView(R2.id.rv_series_multi_source)
    public RecyclerView rvSeriesMultiSource;

    @BindView(R2.id.rl_ctrl_top)
    public RelativeLayout rlCtrlTop;

    @BindView(R2.id.rl_ctrl_down)
    public RelativeLayout rlCtrlDown;

    @BindView(R2.id.ll_more_action)
    public LinearLayout llMoreAction;

    @BindView(R2.id.tv_subtitle)
    public TextView tvSubtitle;

    @BindView(R2.id.ll_full_screen_ctrl_view)
    public LinearLayout llFullScreenCtrlView;

    @BindView(R2.id.ll_full_screen_series)
    public LinearLayout llFullScreenSeries;

    @BindView(R2.id.rv_full_screen_series)
    public RecyclerView rvFullScreenSeries;

    @BindView(R2.id.iv_lock)
    public ImageView ivLock;

    @BindView(R2.id.choice_source)
    public ChoiceView choiceSource;

    @BindView(R2.id.choice_speed)
    public ChoiceView choiceSpeed;

    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    @BindView(R2.id.tv_curr_progress)
    public TextView tvCurrProgress;

    @BindView(R2.id.tv_duration)
    public TextView tvDuration;

    @BindView(R2.id.seek_bar)
    public SeekBar seekBar;

    @BindView(R2.id.iv_play_btn)
    public ImageView ivPlayBtn;

    @BindView(R2.id.iv_full_screen)
    public ImageView ivFullScreen;

    @BindView(R2.id.choice_subtitle)
    public ChoiceView choiceSubtitle;

    @BindView(R2.id.tv_select_series)
    public TextView tvSelectSeries;

    @BindView(R2.id.tv_select_source)
    public TextView tvSelectSource;

    /**
     * Holds the subtitle description rather than its index, so getSubtitlePos and
     * updateSubtitleView can find the matching index again after the detail list is rebuilt.
     */
    public String currentSubtitle;
    /**
     * Parallel to the vod_play_speed_str titles: the choice at index pos in choiceSpeed is parsed
     * from speedValues[pos].
     */
    public String[] speedValues;

    public VodScreenCtrlView(Context context) {
        super(context);
        init(context);
    }

    public VodScreenCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VodScreenCtrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        if (ctrlListener != null) ctrlListener.onScreenToggle();
    }


    public void resetSpeedChoice() {
        // Index 1 matches the default selection passed in initSpeedChoice.
        choiceSpeed.selectItem(1);
    }

    public boolean isLocked() {
        return isScreenLocked;
    }

    public void updateProgress() {
        // Skipped while hasMoved() reports a drag in progress, so a live position update does not
        // overwrite the thumb the user is moving. Worked example with a max of 1000: position
        // 30000 ms of 120000 ms gives 30000 * 1000 / 120000 = 250, plus 0.5 before truncation to
        // round to the nearest step.
        if (getVisibility() == VISIBLE && !hasMoved() && player != null) {
            long currPosition = player.getCurrentPosition();
            long bufferedPosition = player.getBufferedPosition();
            long duration = player.getDuration();
            tvCurrProgress.setText(formatTime(currPosition));
            tvDuration.setText(formatTime(duration));
            int seekMax = (int) (currPosition * seekBar.getMax() * 1.0f / duration + 0.5f);
            int seekSecondaryProgress = (int) (bufferedPosition * seekBar.getMax() * 1.0f / duration + 0.5f);
            seekBar.setProgress(seekMax);
            seekBar.setSecondaryProgress(seekSecondaryProgress);
        }
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public int getSubtitlePos() {
        // Looks up the index of the description stored in currentSubtitle, set either by
        // initSubtitleChoice or by a subtitle pick.
        return vodInfo.getSubtitleIndex(currentSubtitle);
    }

    // 刷新视频源
    public void updateSourceChoice() {
        if (choiceSource != null) choiceSource.selectItem(vodInfo.getFeatureIndex());
    }

    public void updateSeriesSelection() {
        // Resets the source strip and the episode grid to the feature that is actually playing,
        // discarding any source the user browsed to earlier in the strip.
        int selectedPosition = vodInfo.getFeatureIndex();
        // 先选中目前这个源
        selectSourceAt(selectedPosition);
        // 设置列表
        updateSeriesList(selectedPosition);
    }

    public void updateSubtitleView() {
        if (vodInfo.hasSubtitles()) {
            tvSubtitle.setVisibility(VISIBLE);
            initSubtitleChoice(vodInfo.getSubtitles(), vodInfo.getSubtitleIndex(currentSubtitle));
        } else {
            tvSubtitle.setVisibility(GONE);
        }
    }

    public void updateTitle() {
        tvTitle.setText(vodInfo.getDisplayTitle());
    }

    @OnClick(R2.id.iv_lock)
    public void lockScreen() {
        // The branch reads the value from before the toggle: locking hides the bars, and unlocking
        // shows them and restarts the auto-hide timer. Flipping the flag first would invert this.
        if (!isScreenLocked) {
            hideControls();
        } else {
            showControls();
            handler.removeCallbacks(hideCtrlRunnable);
            handler.postDelayed(hideCtrlRunnable, AUTO_HIDE_DELAY_MS);
        }
        isScreenLocked = !isScreenLocked;
        // Passes the new lock state to the base class, so taps still arrive in onSingleTap to show
        // or hide the lock icon.
        setEnableTouchEvent(!isScreenLocked);
        ivLock.setImageResource(isScreenLocked ? R.mipmap.ic_lock : R.mipmap.ic_unlock);
        if (ctrlListener != null) ctrlListener.onLockChanged(isScreenLocked);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof SeriesFullScreenAdapter) {
            // 点击某一集
            llFullScreenSeries.setVisibility(GONE);
            // The strip can show a source other than the playing one, so the episode is taken from
            // the source selected in the strip; with no strip, the current feature is used.
            int featureIndex = sourceAdapter == null ? vodInfo.getFeatureIndex() : sourceAdapter.getSelectedPosition();
            if (vodInfo.isCurrentOrMissing(position, featureIndex)) {
                // 当前正在播放or不存在，直接不处理
                return;
            }
            // 否则更新选择剧集
            vodInfo.selectFeatureUrl(featureIndex, position);
            if (ctrlListener != null) ctrlListener.onSeriesChanged();
        } else if (adapter instanceof MultiSourceAdapter) {
            // 点击切换视频源
            selectSourceAt(position);
            updateSeriesList(position);
        }
    }

    @OnClick(R2.id.iv_play_btn)
    public void play() {
        if (player == null) return;
        if (player.isPlaying()) player.pause();
        else player.start();
        // Re-reads isPlaying after the call, so the icon matches the state the player reports, not
        // the one requested.
        refreshPlayButton();
    }

    @OnClick(R2.id.tv_select_series)
    public void selectSeries() {
        // Hides the bars first and then shows only the episode panel; updateSeriesSelection then
        // points it at the playing feature and episode.
        showOnlyView(llFullScreenSeries);
        updateSeriesSelection();
    }

    @OnClick(R2.id.tv_select_source)
    public void selectSource() {
        showOnlyView(choiceSource);
    }

    @OnClick(R2.id.tv_select_speed)
    public void selectSpeed() {
        showOnlyView(choiceSpeed);
    }

    @OnClick(R2.id.tv_subtitle)
    public void selectSubtitle() {
        showOnlyView(choiceSubtitle);
    }

    public void setCtrlListener(VodScreenCtrlListener ctrlListener) {
        this.ctrlListener = ctrlListener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Returns early for an unchanged value, so repeated VISIBLE calls do not reset the lock or
        // restart the hide timer.
        if (getVisibility() == visibility) return;
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Becoming visible always starts unlocked with the bars shown, the popups closed, a
            // fresh 3000 ms hide timer, and the progress and play icon refreshed at once rather
            // than on the next update.
            isScreenLocked = false;
            setEnableTouchEvent(true);
            ivLock.setImageResource(R.mipmap.ic_unlock);
            handler.removeCallbacks(hideCtrlRunnable);
            showControls();
            hidePopups();
            handler.postDelayed(hideCtrlRunnable, AUTO_HIDE_DELAY_MS);
            updateProgress();
            refreshPlayButton();
        }
    }

    @OnClick(R2.id.iv_full_screen)
    public void turnScreen() {
        // 切换全屏状态即可
        if (ctrlListener != null) ctrlListener.onScreenToggle();
    }

    private void hidePopups() {
        // Closes each of the four popups that isPopupShowing checks; the bars themselves are left
        // as they are.
        if (choiceSource.getVisibility() == VISIBLE) choiceSource.setVisibility(GONE);
        if (choiceSpeed.getVisibility() == VISIBLE) choiceSpeed.setVisibility(GONE);
        if (choiceSubtitle.getVisibility() == VISIBLE) choiceSubtitle.setVisibility(GONE);
        if (llFullScreenSeries.getVisibility() == VISIBLE) llFullScreenSeries.setVisibility(GONE);
    }

    /**
     * Handles drags of the seek bar itself; onProgressChanged is empty because the position is
     * applied only when the drag ends.
     */
    class SeekOnClick implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the auto-hide timer during the drag, so the bars do not disappear under the
            // finger; onStopTrackingTouch posts it again.
            if (getVisibility() == VISIBLE) handler.removeCallbacks(hideCtrlRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            int duration = (int) player.getDuration();
            // 某位置开始播放
            long seekPos = (long) (progress * 1.0f / seekBar.getMax() * player.getDuration());
            Logger.i("duration:" + duration + ",seekPos:" + seekPos);
            seekTo(seekPos);
            if (getVisibility() == VISIBLE) handler.postDelayed(hideCtrlRunnable, AUTO_HIDE_DELAY_MS);
        }
    }

    // 设置剧集列表
    private void updateSeriesList(int position) {
        if (seriesAdapter == null) return;
        // Fills the grid with the episode URLs of the source at position, which may differ from
        // the playing one.
        seriesList.clear();
        seriesList.addAll(vodInfo.getUrlsAt(position));
        int vodUrlPosition = vodInfo.getFeatureIndex();
        int urlIndex = vodInfo.getUrlIndex();
        // Highlights the episode only when the listed source is the playing source; the grid
        // scrolls to it only in that case.
        seriesAdapter.setActive(vodUrlPosition == position);
        seriesAdapter.setSelectedPosition(urlIndex);
        seriesAdapter.notifyDataSetChanged();
        if (position == vodUrlPosition) {
            scrollToPosition(rvFullScreenSeries, urlIndex);
        }
    }


    private void seekTo(long pos) {
        if (player == null) return;
        player.seekTo(pos);
    }

    public Runnable hideCtrlRunnable = () -> {
        // Does nothing if the bars are already hidden, for example after showOnlyView opened a
        // popup.
        if (isCtrlShowing) hideControls();
    };

    /**
     * Posted only while the screen is locked, to hide the lock icon again after a tap revealed it.
     */
    public Runnable hideLockIconRunnable = () -> ivLock.setVisibility(GONE);

    @Override
    public void onSingleTap() {
        Logger.d("isScreenLock:" + isScreenLocked + ",justHide:" + isPopupShowing() + ",showCtrl:" + isCtrlShowing);
        // Priority per tap: while locked, only the lock icon toggles; else an open popup is
        // closed; otherwise the bars toggle and the hide timer restarts.
        if (isScreenLocked) {
            ivLock.setVisibility(ivLock.getVisibility() == VISIBLE ? GONE : VISIBLE);
            if (ivLock.getVisibility() == VISIBLE) {
                // Removing the pending runnable first means each tap that reveals the icon gets a
                // full 3000 ms.
                handler.removeCallbacks(hideLockIconRunnable);
                handler.postDelayed(hideLockIconRunnable, AUTO_HIDE_DELAY_MS);
            }
        } else if (isPopupShowing()) {
            hidePopups();
        } else {
            if (isCtrlShowing) hideControls();
            else showControls();
            handler.removeCallbacks(hideCtrlRunnable);
            handler.postDelayed(hideCtrlRunnable, AUTO_HIDE_DELAY_MS);
        }
    }

    @Override
    public void onDoubleTap() {
        if (!isScreenLocked) {
            // Ignored while locked, so a double tap cannot pause or resume a locked screen.
            play();
        }
    }

    @Override
    public void onSeek(long position) {
        seekTo(position);
    }

    @Override
    public void onSeekProgress(long position) {
        // Moves only the thumb while a gesture is in progress; the player is not sought until
        // onSeek. Position 60000 ms of 120000 ms with max 1000 gives 500.
        int seekMax = (int) (position * 1.0f / player.getDuration() * seekBar.getMax() + 0.5f);
        seekBar.setProgress(seekMax);
    }

    private void selectSourceAt(int position) {
        if (sourceAdapter != null) {
            sourceAdapter.setSelectedPosition(position);
            sourceAdapter.notifyDataSetChanged();
        }
        // Scrolls even when sourceAdapter is null; the strip is then not set up by
        // initMultiSource.
        scrollToPosition(rvSeriesMultiSource, position);
    }

    @Override
    public void onChoiceSelected(int pos, int choiceType) {
        // The choice types match the values passed to setItems: 3 for source, 1 for speed, 2 for
        // subtitle.
        if (choiceType == 3) {
            // 选择视频源，从第0集开始
            vodInfo.selectFeatureUrl(pos, 0);
            if (ctrlListener != null) ctrlListener.onSourceChanged(pos);
        } else if (choiceType == 1) {
            // 倍速
            if (pos < speedValues.length) {
                float selectedSpeed = Float.parseFloat(speedValues[pos]);
                player.setSpeed(selectedSpeed);
            }
        } else if (choiceType == 2) {
            // Stores the description, not pos, so the index can be found again after a detail
            // refresh.
            currentSubtitle = vodInfo.getSubtitleDisc(pos);
            if (ctrlListener != null) ctrlListener.onSubtitleSelected(pos);
        }
    }

    @Override
    public void onDetailChanged(VodDetailHelper vodInfo) {
        this.vodInfo = vodInfo;
        updateData();
    }

    // 显示控制器面板
    private void showControls() {
        // The top bar and lock button are shown only in full screen; the bottom bar is shown in
        // both modes.
        rlCtrlTop.setVisibility(isFullScreen ? VISIBLE : GONE);
        ivLock.setVisibility(isFullScreen ? VISIBLE : GONE);
        rlCtrlDown.setVisibility(VISIBLE);
        isCtrlShowing = true;
    }

    // 隐藏控制器面板
    private void hideControls() {
        rlCtrlTop.setVisibility(GONE);
        ivLock.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the bottom bar's space in the layout while it is
        // hidden.
        rlCtrlDown.setVisibility(INVISIBLE);
        isCtrlShowing = false;
    }

    private boolean isPopupShowing() {
        // True if any of the four popups that hidePopups closes is visible.
        return choiceSpeed.getVisibility() == VISIBLE
                || choiceSubtitle.getVisibility() == VISIBLE
                || choiceSource.getVisibility() == VISIBLE
                || llFullScreenSeries.getVisibility() == VISIBLE;
    }

    public void setPlayer(VideoPlayer vodPlayer) {
        player = vodPlayer;
    }

    // 中间显示，上下隐藏
    private void showOnlyView(View v) {
        // Popups are shown in the freed middle area with both bars hidden; since isCtrlShowing
        // becomes false, a pending hideCtrlRunnable does nothing.
        hideControls();
        v.setVisibility(VISIBLE);
    }

    // 根据详情初始化标题、字幕、视频源、剧集和倍速
    private void updateData() {
        updateTitle();
        int sourceType = vodInfo.getSourceType();
        // With SOURCE_MOVIE there is no episode picker, and sources are offered through
        // choiceSource only when there is more than one feature. With SOURCE_SERIES, the episode grid and the
        // source strip are built. Any other value sets only the title and speed.
        if (sourceType == VodDetailHelper.SOURCE_MOVIE) {
            updateSubtitleView();
            tvSelectSeries.setVisibility(GONE);
            tvSelectSource.setVisibility(vodInfo.hasMultipleFeatures() ? VISIBLE : GONE);
            initSourceChoice();
        } else if (sourceType == VodDetailHelper.SOURCE_SERIES) {
            updateSubtitleView();
            tvSelectSeries.setVisibility(VISIBLE);
            tvSelectSource.setVisibility(GONE);
            initMultiSource();
            initSeriesFullScreen();
        }
        // Runs for every source type, so each detail change rebuilds the speed list and resets it
        // to index 1 without changing the player's current speed.
        initSpeedChoice();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        this.context = context;
        // The layout must be inflated and added before ButterKnife.bind, which looks up the
        // annotated views inside this view.
        View view = View.inflate(context, R.layout.vod_full_screen_ctrl_view, null);
        addView(view);
        ButterKnife.bind(this, this);
        seekBar.setOnSeekBarChangeListener(new SeekOnClick());
        // Lets touches anywhere on the bottom bar drive the seek bar. A touch is taken only if it
        // lies within the seek bar's horizontal span and within 200 px above or below it. For seek
        // bounds top 900 and bottom 940, y = 750 is accepted and y = 650 is rejected.
        rlCtrlDown.setOnTouchListener((View v, MotionEvent event) -> {
            Rect seekRect = new Rect();
            seekBar.getHitRect(seekRect);
            // 判断是否在seekBar区域附近，否则不处理
            if (event.getY() < (seekRect.top - TOUCH_SLOP_PX) || event.getY() > (seekRect.bottom + TOUCH_SLOP_PX)) {
                return false;
            }
            if (event.getX() < seekRect.left || event.getX() > seekRect.right) {
                return false;
            }
            // 事件拦截并重新分发
            MotionEvent seekEvent = MotionEvent.obtain(event.getDownTime(),
                    event.getEventTime(), event.getAction(),
                    event.getX() - seekRect.left, seekRect.top + seekRect.height() / 2f,
                    event.getMetaState());
            return seekBar.onTouchEvent(seekEvent);
        });
        // Called after binding because it changes bound views; it starts the overlay in
        // non-full-screen mode.
        setFullScreen(false);
        setClickable(true);
        setEnableSeek(true);
    }

    public void refreshPlayButton() {
        if (player == null) return;
        ivPlayBtn.setImageResource(player.isPlaying() ? R.mipmap.ic_pause_btn : R.mipmap.ic_play_btn);
    }

    private void initSourceChoice() {
        // Lists one choice per feature title and preselects the playing feature; picks come back
        // through onChoiceSelected with type 3.
        choiceSource.setChoiceListener(this);
        List<VodItem> items = new ArrayList<>();
        for (String fTitle : vodInfo.getFeatureTitles()) {
            items.add(new VodItem(fTitle));
        }
        choiceSource.setItems(items, 3, vodInfo.getFeatureIndex());
    }

    private void initSpeedChoice() {
        choiceSpeed.setChoiceListener(this);
        // Titles and values come from two resource arrays read by the same index; speedValues is
        // rebuilt here on each call.
        String[] speedTitle = context.getResources().getStringArray(R.array.vod_play_speed_str);
        speedValues = context.getResources().getStringArray(R.array.vod_play_speed);
        List<VodItem> items = new ArrayList<>();
        for (String title : speedTitle) {
            items.add(new VodItem(title));
        }
        choiceSpeed.setItems(items, 1, 1);
    }

    private void initSubtitleChoice(List<SubtitleInfo> data, int selectedSubtitlePos) {
        // Records the preselected subtitle so getSubtitlePos matches the choice until the user
        // picks another.
        currentSubtitle = vodInfo.getSubtitleDisc(selectedSubtitlePos);
        choiceSubtitle.setChoiceListener(this);
        List<VodItem> items = new ArrayList<>();
        for (SubtitleInfo info : data) {
            items.add(new VodItem(info.sub_name));
        }
        choiceSubtitle.setItems(items, 2, selectedSubtitlePos);
    }

    private void initSeriesFullScreen() {
        // The layout resource and column count for the episode grid come from the helper, so the
        // grid's shape can vary with the detail.
        VodDetailHelper.ItemLayout itemLayout = vodInfo.getFullScreenItemLayout();
        seriesList.clear();
        // Starts with the playing source's episodes and the playing episode selected;
        // updateSeriesList later swaps the contents for other sources.
        seriesList.addAll(vodInfo.getUrls());
        seriesAdapter = new SeriesFullScreenAdapter(seriesList, context, vodInfo.getUrlIndex(), itemLayout.layoutRes);
        seriesAdapter.setOnItemClickListener(this);
        seriesAdapter.setActive(true);
        CenterGridLayoutManager gridLayoutManager = new CenterGridLayoutManager(context, itemLayout.spanCount);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFullScreenSeries.setLayoutManager(gridLayoutManager);
        rvFullScreenSeries.setAdapter(seriesAdapter);
    }

    private void initMultiSource() {
        // With a single feature, sourceAdapter is null; onItemClick and selectSourceAt handle
        // that.
        if (vodInfo.hasSingleFeature()) {
            sourceAdapter = null;
            return;
        }
        // 初始化视频源选择
        rvSeriesMultiSource.setVisibility(VISIBLE);
        // The strip starts on the playing feature and scrolls it into view.
        int featureIndex = vodInfo.getFeatureIndex();
        sourceAdapter = new MultiSourceAdapter(vodInfo.getFeatureTitles(), context, featureIndex);
        sourceAdapter.setOnItemClickListener(this);
        CenterLinearLayoutManager layoutManager = new CenterLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeriesMultiSource.setLayoutManager(layoutManager);
        rvSeriesMultiSource.setAdapter(sourceAdapter);
        scrollToPosition(rvSeriesMultiSource, featureIndex);
    }

    // 全屏切换
    public void setFullScreen(boolean fullScreen) {
        Logger.d("fullScreen:" + fullScreen);
        isFullScreen = fullScreen;
        ivLock.setVisibility(isFullScreen ? VISIBLE : GONE);
        // The top bar stays hidden while locked even in full screen, matching the state that
        // lockScreen leaves.
        rlCtrlTop.setVisibility(isFullScreen && !isScreenLocked ? VISIBLE : GONE);
        ivFullScreen.setVisibility(isFullScreen ? GONE : VISIBLE);
        //设置底部控制栏高度，全屏时固定高度，否则自适应
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) rlCtrlDown.getLayoutParams();
        // In full screen the bottom bar has a fixed height of 81 dp converted to pixels; otherwise
        // it wraps its content.
        params.height = fullScreen ? ScreenUtils.dp2px(context, 81.0F) : LayoutParams.WRAP_CONTENT;
        rlCtrlDown.setLayoutParams(params);
    }

    private void scrollToPosition(final RecyclerView recyclerView, final int selectedPosition) {
        // The instant jump brings the item near the view; after the next layout pass a smooth
        // scroll settles it, and the listener removes itself so this runs only once per call.
        recyclerView.scrollToPosition(selectedPosition);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.smoothScrollToPosition(selectedPosition);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Callbacks to the host; both the back button and the full-screen button report
     * onScreenToggle, and this view only changes layout through setFullScreen when the host calls
     * it.
     */
    public interface VodScreenCtrlListener {
        void onScreenToggle();

        void onSubtitleSelected(int subtitlePos);

        void onSourceChanged(int pos);

        void onSeriesChanged();

        void onLockChanged(boolean isLocked);
    }
}
