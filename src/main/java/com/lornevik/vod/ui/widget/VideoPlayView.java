/*
 * Wraps a VideoPlayer from PlayerFactory in a touch-enabled view group with its own overlay: a
 * title bar, a seek bar, play buttons, lock and full-screen buttons, a loading layout and an error
 * text. playVideo shows the title and posts the url to the EventManager. This view also observes
 * the EventManager, and update() reacts to a url list (which starts the player through
 * setPlaylist), a YouTube id (handed to the standalone YouTube player) or a parse failure. Player
 * callbacks arrive through playerListener and move playStatus and isActive through preparing,
 * playing and completed. The portrait or landscape layout changes only when applyConfiguration is
 * called, and destroy() stops and releases the player and removes the observer.
 */
package com.lornevik.vod.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.lornevik.bll.ui.widget.AutoHideRelativeLayout;
import com.lornevik.bll.ui.widget.VideoCtrlViewGroup;
import com.lornevik.vod.R;

import app.event2.EventManager;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.VideoSizeUtils;
import app.util2.ViewTouchUtils;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.zoe.player.PlayerFactory;
import com.zoe.player.PlayUrl;
import com.zoe.player.PlayerEvent;
import com.zoe.player.PlayerListener;
import com.zoe.player.PlayerOptions;
import com.zoe.player.VideoPlayer;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class VideoPlayView extends VideoCtrlViewGroup implements Observer {
    /**
     * Values of playStatus. STATUS_IDLE is the start value and is restored by playVideo and
     * resetPlayStatus, while STATUS_COMPLETED makes handleWindowVisibility do nothing.
     */
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_PLAYING = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    /**
     * Vertical slack, in the bottom bar's touch coordinates, around the seek bar's hit rect. With
     * a hit rect from top 500 to bottom 540, any y from 300 to 740 within the bar's horizontal
     * span is forwarded to the bar.
     */
    public static final int TOUCH_MARGIN = 200;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;
    public Context viewContext;
    public ViewGroup loadingLayout;
    public ImageView ctrlPlayButton;
    public ImageView centerPlayButton;
    public ImageView backButton;
    public ImageView lockScreenButton;
    public ImageView youtubeWatermark;
    public TextView currentTimeText;
    public TextView durationText;
    public SeekBar progressSeekBar;
    public RelativeLayout bottomControlLayout;
    public AutoHideRelativeLayout mediaController;
    public TextView titleText;
    public LinearLayout topLayout;
    public SurfaceView surfaceView;
    public TextView errorText;
    public ImageView fullScreenButton;
    /**
     * Used only for hideLockRunnable, so destroy() can drop every pending hide at once with
     * removeCallbacksAndMessages(null).
     */
    public Handler lockHideHandler = new Handler();
    /**
     * True from onPlayStart until the next showPreparing or showTitle. While it is false, taps,
     * setInSmall, the status update in togglePlay and handleWindowVisibility leave the controls
     * and the player alone.
     */
    public boolean isActive;
    public VideoPlayer player;
    public int playStatus = STATUS_IDLE;
    /**
     * Writes into timeFormatBuilder, so every formatTime call reuses the same buffer and must turn
     * its result into a String before the next call.
     */
    public Formatter timeFormatter;
    public StringBuilder timeFormatBuilder;
    public CompletionListener completionListener;
    public PlayListener playListener;
    public boolean isScreenLocked = false;
    /**
     * Orientation last applied by applyConfiguration. Unlike isLandscapeOrientation(), which reads
     * the live resource configuration, it lags until that call, and applyLayoutForOrientation
     * compares against it to detect a real change.
     */
    public boolean isLandscape = false;
    /**
     * When true, prepare and play-start leave the media controller alone, and a single tap
     * requests an orientation flip instead of toggling the controls.
     */
    public boolean isInSmallWindow = false;

    /**
     * Player callbacks, each forwarded to the matching UI step. Together they move playStatus
     * through PREPARING, PLAYING and COMPLETED.
     */
    public PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onPreparing() {
            showPreparing();
        }

        @Override
        public void onBufferingStart() {
            showLoading();
        }

        @Override
        public void onBufferingEnd() {
            hideLoading();
        }

        @Override
        public void onPlayStart() {
            startPlayback();
        }

        @Override
        public void onCompletion() {
            // Set first, so handleWindowVisibility (reached from onAttachedToWindow) no longer
            // restarts a finished video.
            playStatus = STATUS_COMPLETED;
            // Leaves full screen at the end: turnScreen sees the landscape configuration, notifies
            // playListener and requests portrait.
            if (isLandscapeOrientation()) {
                turnScreen();
            }
            if (completionListener != null) {
                completionListener.onCompletion(player);
            }
            if (playListener != null) {
                playListener.onPlayFinished();
            }
            // The flag is cleared directly rather than through lockScreen, so the lock icon and
            // the touch setting are not refreshed here.
            isScreenLocked = false;
        }

        @Override
        public void onPlayStop() {

        }

        @Override
        public void onError(Exception e, int code) {
            showPlayError(code);
        }

        @Override
        public void onProgressUpdate() {
            updateProgress();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            resizeSurface();
        }

        @Override
        public void onPlayStateChanged(PlayerEvent event) {
            // Delegates to the interface's default implementation.
            PlayerListener.super.onPlayStateChanged(event);
        }
    };

    /**
     * Returns without work while the view is hidden, while the base class's hasMoved() reports
     * true, or when there is no player. Example: position 30000 ms, duration 120000 ms and seek
     * bar max 1000 give 30000*1000/120000 + 0.5 = 250.5, truncated to 250. The +0.5 rounds to the
     * nearest step, and the buffered position is scaled the same way.
     */
    private void updateProgress() {
        if (getVisibility() != VISIBLE || hasMoved() || player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        long bufferPosition = player.getBufferedPosition();
        long durationValue = player.getDuration();
        currentTimeText.setText(formatTime(position));
        durationText.setText(formatTime(durationValue));
        int progress = (int) (position * progressSeekBar.getMax() * 1.0f / durationValue + 0.5f);
        int bufferedProgress = (int) (bufferPosition * progressSeekBar.getMax() * 1.0f / durationValue + 0.5f);
        progressSeekBar.setProgress(progress);
        progressSeekBar.setSecondaryProgress(bufferedProgress);
    }

    private void showParseError() {
        hideLoading();
        errorText.setVisibility(VISIBLE);
        errorText.setText(R.string.vod_parse_url_error);
    }

    /**
     * Reached from onPlayStart. It passes 0 (the value of View.VISIBLE) and a 2000 ms delay to
     * setVisibilityAutoHide, unless the view is in a small window.
     */
    private void startPlayback() {
        hideLoading();
        isActive = true;
        playStatus = STATUS_PLAYING;
        updateProgress();
        if (!isInSmallWindow) {
            mediaController.setVisibilityAutoHide(0, 2000L);
        }
        refreshPlayButtons();
        if (playListener != null) {
            playListener.onPlayStarted();
        }
    }

    /**
     * The surface is made visible again here because showTitle left it INVISIBLE after resetting
     * its size.
     */
    private void showPreparing() {
        showLoading();
        isActive = false;
        playStatus = STATUS_PREPARING;
        if (!isInSmallWindow) {
            mediaController.setVisibility(INVISIBLE);
        }
        surfaceView.setVisibility(VISIBLE);
        keepScreenOn();
    }

    private void showPlayError(int code) {
        hideLoading();
        errorText.setVisibility(VISIBLE);
        errorText.setText(R.string.vod_play_error);
    }

    /**
     * Fits the surface to the video size inside the parent's current bounds, using the player's
     * scale ratio. It needs both the player and a parent, so it returns quietly when either is
     * missing. It runs on each video size change and once after each configuration change through
     * registerLayoutListener.
     */
    private void resizeSurface() {
        if (player == null) {
            return;
        }
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        if (getParent() == null) {
            return;
        }
        // The parent must be a ViewGroup; its width and height are the box the video is fitted
        // into.
        ViewGroup videoLayout = (ViewGroup) getParent();
        float aspectRatio = player.getScaleInfo().ratio;
        VideoSizeUtils.resize(surfaceView, width, height, videoLayout.getWidth(),
                videoLayout.getHeight(), aspectRatio);
    }

    /**
     * Both icons read isPlaying() at call time. togglePlay and handleWindowVisibility therefore
     * route through scheduleControlsUpdate rather than calling this directly after start() or
     * pause().
     */
    private void refreshPlayButtons() {
        Logger.debug("setCtrlUI:" + isPlaying());
        ctrlPlayButton.setImageResource(isPlaying() ? R.mipmap.ic_home_pause : R.mipmap.ic_home_play);
        centerPlayButton.setImageResource(isPlaying() ? R.mipmap.ic_pause_btn
                : R.mipmap.ic_play_btn);
    }

    /**
     * Posted on lockHideHandler by onSingleTap, 5000 ms after the lock button is shown in locked
     * landscape.
     */
    public Runnable hideLockRunnable = new Runnable() {
        @Override
        public void run() {
            lockScreenButton.setVisibility(INVISIBLE);
        }
    };

    /**
     * Run only through scheduleControlsUpdate, 200 ms after the last request.
     */
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPlayButtons();
        }
    };

    public VideoPlayView(Context context) {
        super(context);
        initialize();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Registers as an observer first, then builds the formatter, inflates the controls, and only
     * then creates the player, which needs the inflated surface.
     */
    private void initialize() {
        EventManager.getInstance().addObserver(this);
        viewContext = getContext();
        timeFormatBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeFormatBuilder, Locale.getDefault());
        inflateControls();
        createPlayer();
    }

    private void createPlayer() {
        // Called after inflateControls(), because PlayerOptions takes the surfaceView, which is null
        // until the layout is inflated.
        player = PlayerFactory.getInstance().createPlayer(getContext(), playerListener,
                5, new PlayerOptions(surfaceView, 1, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void inflateControls() {
        // Inflated with no root and added at index 0, so it is drawn beneath any children this
        // group already holds.
        View view = LayoutInflater.from(viewContext).inflate(R.layout.vod_view_video_item, null, false);
        this.addView(view, 0);
        mediaController = view.findViewById(R.id.media_controller);
        surfaceView = view.findViewById(R.id.main_video);
        currentTimeText = view.findViewById(R.id.tv_curr_progress);
        durationText = view.findViewById(R.id.tv_duration);
        progressSeekBar = view.findViewById(R.id.seek_bar);
        ctrlPlayButton = view.findViewById(R.id.iv_ctrl_play);
        centerPlayButton = view.findViewById(R.id.iv_play_btn);
        errorText = view.findViewById(R.id.tv_error_msg);
        loadingLayout = view.findViewById(R.id.short_video_loading);
        bottomControlLayout = view.findViewById(R.id.rl_ctrl_down);
        titleText = view.findViewById(R.id.tv_name);
        topLayout = view.findViewById(R.id.ll_top);
        backButton = view.findViewById(R.id.iv_back);
        youtubeWatermark = view.findViewById(R.id.iv_youtube_watermark);
        // The back and full-screen buttons both call turnScreen. Because it flips based on the
        // live configuration, the same handler either exits or enters full screen.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnScreen();
            }
        });
        fullScreenButton = view.findViewById(R.id.iv_full_screen);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnScreen();
            }
        });
        lockScreenButton = view.findViewById(R.id.iv_lock_screen);
        lockScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lockScreen();
            }
        });
        ctrlPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        centerPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        // Touches near the seek bar are forwarded to it, centred vertically on the bar
        bottomControlLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                getProgressBar(VideoPlayView.this).getHitRect(rect);
                if (event.getY() >= (rect.top - TOUCH_MARGIN) && event.getY() <= (rect.bottom + TOUCH_MARGIN)
                        && event.getX() >= rect.left && event.getX() <= rect.right) {
                    // The forwarded event keeps the original times, action and meta state. x is
                    // made relative to the bar's left edge, and y is pinned to the bar's vertical
                    // middle (500 + 40/2 = 520 for a rect from 500 to 540), so touches just above
                    // or below the bar still drag it. Returning false outside the band lets the
                    // layout handle the touch.
                    MotionEvent ev = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                            event.getAction(), event.getX() - rect.left,
                            rect.top + rect.height() / 2.0f, event.getMetaState());
                    return getProgressBar(VideoPlayView.this).onTouchEvent(ev);
                }
                return false;
            }
        });
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The target is the progress as a fraction of max, times the duration: 250 of 1000
                // with a duration of 120000 ms gives 30000 ms. The int duration is only logged.
                int progress = seekBar.getProgress();
                int duration = (int) getPlayer(VideoPlayView.this).getDuration();
                long seekPos = (long) (progress * 1.0f / seekBar.getMax() * getPlayer(VideoPlayView.this)
                        .getDuration());
                Logger.info("duration:" + duration + ",seekPos:" + seekPos);
                seekPlayerTo(VideoPlayView.this, seekPos);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        // Gestures start disabled and seeking enabled. applyConfiguration enables gestures only in
        // landscape, and lockScreen disables them while locked.
        setEnableTouchEvent(false);
        setEnableSeek(true);
    }

    /**
     * These static helpers let the anonymous listeners and outside code reach private members;
     * each only forwards a call or reads or assigns a field.
     */
    public static void seekPlayerTo(VideoPlayView videoPlayView, long seekPos) {
        videoPlayView.seekTo(seekPos);
    }

    public static ImageView getLockScreenButton(VideoPlayView videoPlayView) {
        return videoPlayView.lockScreenButton;
    }

    public static void toggleScreenLock(VideoPlayView videoPlayView) {
        videoPlayView.lockScreen();
    }

    /**
     * Toggles the lock. Locking hides the lock button and the controller; unlocking shows the lock
     * button, both bars and the controller. The flag flips after the visibility changes, and then
     * touch handling, the icon and playListener follow the new value.
     */
    private void lockScreen() {
        if (!isScreenLocked) {
            lockScreenButton.setVisibility(View.INVISIBLE);
            mediaController.setVisibility(INVISIBLE);
        } else {
            lockScreenButton.setVisibility(VISIBLE);
            topLayout.setVisibility(VISIBLE);
            bottomControlLayout.setVisibility(VISIBLE);
            mediaController.setVisibility(VISIBLE);
        }
        isScreenLocked = !isScreenLocked;
        setEnableTouchEvent(!isScreenLocked);
        lockScreenButton.setImageResource(isScreenLocked ? R.mipmap.ic_lock : R.mipmap.ic_unlock);
        if (playListener != null) {
            playListener.onLockChanged(isScreenLocked);
        }
        Logger.debug("lockScreen:" + isScreenLocked);
    }

    public static SeekBar getProgressBar(VideoPlayView videoPlayView) {
        return videoPlayView.progressSeekBar;
    }

    /**
     * Returns 0 when there is no player, as getDuration does.
     */
    @Override
    public long getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    public int getStatus() {
        return playStatus;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        handleWindowVisibility(VISIBLE);
        keepScreenOn();
        Logger.debug("onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("onDetachedFromWindow");
        // updateRunnable is posted on this view itself, so it is removed here. hideLockRunnable
        // lives on lockHideHandler and is cleared in destroy().
        removeCallbacks(updateRunnable);
        allowScreenOff();
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Changes the controller immediately only while playback is active. Otherwise the flag is just
     * stored and read by the later startPlayback or showPreparing.
     */
    public void setInSmall(boolean isInSmall) {
        this.isInSmallWindow = isInSmall;
        if (isActive) {
            if (isInSmallWindow) {
                mediaController.setVisibility(INVISIBLE);
            } else {
                mediaController.setVisibility(VISIBLE);
            }
        }
    }

    public void setOnVideoPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * The listener gets the orientation before the flip, so true means leaving landscape.
     * setRequestedOrientation only makes a request; the layout changes when applyConfiguration
     * runs with the resulting configuration.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void turnScreen() {
        if (playListener != null) {
            playListener.onOrientationChanged(isLandscapeOrientation());
        }
        // viewContext is cast to Activity, so this view must be inflated with an Activity context.
        if (isLandscapeOrientation()) {
            ((Activity) viewContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            ((Activity) viewContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Receives every EventManager notification. The obj is cast without a check: a List<String>
     * for 327684 and a String for 327685. Other what values and non-Message arguments are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof Message) {
            Message msg = (Message) arg;
            // 327684: play url list, 327685: YouTube video id, 327686: url parsing failed
            if (msg.what == 327684) {
                List<String> list = (List<String>) msg.obj;
                Logger.debug("path size: " + list.size());
                setPlaylist(list);
            } else if (msg.what == 327685) {
                String id = (String) msg.obj;
                Logger.debug("id: " + id);
                playYoutube(id);
            } else if (msg.what == 327686) {
                Logger.debug("parse Url Error");
                showParseError();
            }
        }
    }

    /**
     * Prepares for a new video: clears the active state, shows the view and the loading layout,
     * hides the error and the controller, and resets the surface so the previous video's size is
     * not kept.
     */
    private void showTitle(String title) {
        isActive = false;
        titleText.setText(title);
        setVisibility(VISIBLE);
        resetSurfaceLayout();
        showLoading();
        errorText.setVisibility(GONE);
        mediaController.setVisibility(INVISIBLE);
    }

    /**
     * In landscape, applyLayoutForOrientation keeps the small play button hidden, so loading
     * toggles it only in portrait.
     */
    private void hideLoading() {
        loadingLayout.setVisibility(GONE);
        if (!isLandscapeOrientation()) {
            ctrlPlayButton.setVisibility(VISIBLE);
        }
    }

    private void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
        if (!isLandscapeOrientation()) {
            ctrlPlayButton.setVisibility(GONE);
        }
    }

    /**
     * Expects the surface's layout params to be MarginLayoutParams. The surface stays INVISIBLE
     * until showPreparing.
     */
    private void resetSurfaceLayout() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) surfaceView
                .getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(params);
        surfaceView.setVisibility(INVISIBLE);
    }

    /**
     * Hides this view and hands the id to the standalone YouTube activity, starting at 0 ms with
     * autoplay on and lightbox mode off. Without an Activity context nothing else happens. The
     * activity is started with request code 1; if no activity resolves the intent, the
     * SERVICE_MISSING error dialog is shown with request code 2.
     */
    private void playYoutube(String videoId) {
        this.setVisibility(INVISIBLE);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = YouTubeStandalonePlayer
                    .createVideoIntent(activity, "YOUR_YOUTUBE_API_KEY", videoId, 0, true, false);
            if (intent == null) {
                return;
            }
            if (canResolveIntent(activity, intent)) {
                activity.startActivityForResult(intent, 1);
            } else {
                YouTubeInitializationResult result1 = YouTubeInitializationResult.SERVICE_MISSING;
                result1.getErrorDialog(activity, 2).show();
            }
        }
    }

    /**
     * True only when at least one activity matches the intent.
     */
    private boolean canResolveIntent(Activity activity, Intent intent) {
        List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    /**
     * Acts on the player at once but defers the icon refresh through scheduleControlsUpdate.
     * playStatus follows only while active, so a tap during preparing changes the player but not
     * the status.
     */
    public void togglePlay() {
        Logger.debug("ctrlPlay:" + player.isPlaying());
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        scheduleControlsUpdate();
        if (isActive) {
            playStatus = isPlaying() ? STATUS_PLAYING : STATUS_PAUSED;
        }
    }

    /**
     * Switches the controls between the landscape set (back, centre play, lock) and the portrait
     * set (small play, full screen).
     */
    private void applyLayoutForOrientation(boolean isLandscape) {
        ctrlPlayButton.setVisibility(isLandscape ? GONE : VISIBLE);
        backButton.setVisibility(isLandscape ? VISIBLE : GONE);
        fullScreenButton.setVisibility(isLandscape ? GONE : VISIBLE);
        centerPlayButton.setVisibility(isLandscape ? VISIBLE : GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomControlLayout
                .getLayoutParams();
        // Landscape gives the bottom bar a fixed 81 dp height; portrait lets it wrap its content.
        params.height = isLandscape ? ScreenUtils.dpToPx(viewContext, 81f)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomControlLayout.setLayoutParams(params);
        lockScreenButton.setVisibility(isLandscape ? VISIBLE : GONE);
        Logger.debug("fullScreen:" + isLandscape);
        // Resets the lock only on a real orientation change. This relies on applyConfiguration
        // updating this.isLandscape after this method returns.
        if (this.isLandscape != isLandscape) {
            isScreenLocked = !isLandscape;
        }
        Logger.debug("isScreenLock:" + isScreenLocked);
        lockScreenButton.setImageResource(isScreenLocked ? R.mipmap.ic_lock : R.mipmap.ic_unlock);
        RelativeLayout.LayoutParams watermarkParams = (RelativeLayout.LayoutParams) youtubeWatermark
                .getLayoutParams();
        // The watermark doubles in landscape: 120 by 52 dp instead of 60 by 26 dp.
        watermarkParams.width = ScreenUtils.dpToPx(viewContext, isLandscape ? 120f : 60f);
        watermarkParams.height = ScreenUtils.dpToPx(viewContext, isLandscape ? 52f : 26f);
        youtubeWatermark.setLayoutParams(watermarkParams);
    }

    @Override
    public String formatTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The Formatter appends to the shared timeFormatBuilder, so it is cleared first. Without
        // this, each result would contain all earlier ones.
        timeFormatBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                .toString()
                : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * The layout is applied before this.isLandscape is updated, so the change check sees the old
     * orientation. Gestures are enabled only in landscape, and a one-shot layout listener resizes
     * the surface once the new layout is done.
     */
    public void applyConfiguration(Configuration newConfig) {
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyLayoutForOrientation(isLandscape);
        setEnableTouchEvent(isLandscape);
        registerLayoutListener();
        this.isLandscape = isLandscape;
    }

    @Override
    public void onSingleTap() {
        // Taps are ignored before playback starts and while the error text is visible.
        if (!isActive) {
            return;
        }
        if (errorText.getVisibility() == VISIBLE) {
            return;
        }
        if (isInSmallWindow) {
            turnScreen();
        } else {
            // Unlocked, or in portrait: toggles the controller, shows both bars, and shows the
            // lock button only in landscape.
            if (!isScreenLocked || !isLandscape) {
                int visibility = mediaController.getVisibility() == View.VISIBLE ? View.INVISIBLE
                        : View.VISIBLE;
                bottomControlLayout.setVisibility(VISIBLE);
                topLayout.setVisibility(VISIBLE);
                lockScreenButton.setVisibility(isLandscape ? VISIBLE : View.GONE);
                mediaController.setVisibility(visibility);
            } else {
                // Locked in landscape: the bars stay hidden and each tap toggles only the lock
                // button.
                bottomControlLayout.setVisibility(View.INVISIBLE);
                topLayout.setVisibility(View.INVISIBLE);
                mediaController.setVisibility(VISIBLE);
                int lockVisibility = lockScreenButton.getVisibility();
                Logger.debug("visibility:" + lockVisibility);
                lockScreenButton
                        .setVisibility(lockVisibility == VISIBLE ? View.INVISIBLE : VISIBLE);
                if (lockScreenButton.getVisibility() == View.VISIBLE) {
                    // Removing before posting makes repeated taps restart the 5000 ms timer
                    // instead of stacking hides.
                    lockHideHandler.removeCallbacks(hideLockRunnable);
                    lockHideHandler.postDelayed(hideLockRunnable, 5000);
                }
            }
        }
    }

    @Override
    public void onSeekProgress(long position) {
        int progress = (int) (position * 1.0f / player.getDuration() * progressSeekBar.getMax() + 0.5f);
        progressSeekBar.setProgress(progress);
        currentTimeText.setText(formatTime(position));
    }

    public boolean isLandscapeOrientation() {
        // Reads the live configuration, unlike the isLandscape field.
        return this.getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isScreenLocked() {
        return isScreenLocked;
    }

    /**
     * Stops before releasing, removes the observer so later messages no longer reach update(), and
     * clears any pending lock hide.
     */
    public void destroy() {
        stopPlayback();
        releasePlayer();
        EventManager.getInstance().deleteObserver(this);
        lockHideHandler.removeCallbacksAndMessages(null);
    }

    public void releasePlayer() {
        player.release();
    }

    public void resetPlayStatus() {
        playStatus = VideoPlayView.STATUS_IDLE;
    }

    /**
     * Removes itself after the first layout pass, so each call resizes the surface exactly once,
     * using the parent's new size.
     */
    public void registerLayoutListener() {
        surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        resizeSurface();
                        getSurfaceView(VideoPlayView.this).getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    public static SurfaceView getSurfaceView(VideoPlayView videoPlayView) {
        return videoPlayView.surfaceView;
    }

    /**
     * Has an effect only when context is an Activity, as does keepScreenOn.
     */
    public void allowScreenOff() {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void keepScreenOn() {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Pauses and then stops the player before notifying playListener.
     */
    public void stopPlayback() {
        Logger.debug("stop:" + player.isPlaying());
        player.pause();
        player.stop();
        if (playListener != null) {
            playListener.onPlayStopped();
        }
    }

    @Override
    public void onDoubleTap() {
        super.onDoubleTap();
        if (isLandscapeOrientation()) {
            togglePlay();
        }
    }

    @Override
    public void onSeek(long seekPos) {
        super.onSeek(seekPos);
        if (player != null) {
            player.seekTo(seekPos);
        }
    }

    public void handleWindowVisibility(int visibility) {
        // Acts only while active and not completed. VISIBLE resumes a paused player and GONE
        // pauses a playing one; any other value does nothing. Both branches schedule an icon
        // refresh.
        if (isActive && playStatus != STATUS_COMPLETED) {
            Logger.debug("visibility:" + visibility);
            if (visibility == VISIBLE) {
                if (!isPlaying()) {
                    player.start();
                    playStatus = STATUS_PLAYING;
                }
                scheduleControlsUpdate();
            } else if (visibility == GONE) {
                if (isPlaying()) {
                    player.pause();
                    playStatus = STATUS_PAUSED;
                }
                scheduleControlsUpdate();
            }
        }
    }

    /**
     * Sets only the flag. Unlike lockScreen, it leaves the icon, the touch setting and
     * playListener unchanged, and it returns the value it stored.
     */
    public static boolean setScreenLocked(VideoPlayView videoPlayView, boolean locked) {
        videoPlayView.isScreenLocked = locked;
        return locked;
    }

    /**
     * Resets to idle, shows the title and the loading layout, then posts a Message with what
     * 327683 and the url to EventManager. Nothing here starts the player; in this class
     * player.play is called only by setPlaylist, which is reached from update() on 327684.
     */
    public void playVideo(String url, String title) {
        playStatus = STATUS_IDLE;
        showTitle(title);
        Message message = Message.obtain();
        message.what = 327683;
        message.obj = url;
        EventManager.getInstance().post(message);
    }

    /**
     * Used by the seek bar through seekPlayerTo and guarded against a missing player.
     */
    private void seekTo(long position) {
        if (this.player == null) {
            return;
        }
        player.seekTo(position);
    }

    public static CompletionListener getCompletionListener(VideoPlayView videoPlayView) {
        return videoPlayView.completionListener;
    }

    /**
     * Remove-then-post collapses every request made within 200 ms into a single refresh.
     */
    private void scheduleControlsUpdate() {
        removeCallbacks(updateRunnable);
        postDelayed(updateRunnable, 200);
    }

    public static void updateProgressFromPlayer(VideoPlayView videoPlayView) {
        videoPlayView.updateProgress();
    }

    public static VideoPlayer getPlayer(VideoPlayView videoPlayView) {
        return videoPlayView.player;
    }

    public static PlayListener getPlayListener(VideoPlayView videoPlayView) {
        return videoPlayView.playListener;
    }

    public static void startPlaybackFromPlayer(VideoPlayView videoPlayView) {
        videoPlayView.startPlayback();
    }

    public static void refreshPlayButtonsFromHandler(VideoPlayView videoPlayView) {
        videoPlayView.refreshPlayButtons();
    }

    public static void hideLoadingFromPlayer(VideoPlayView videoPlayView) {
        videoPlayView.hideLoading();
    }

    public static void showLoadingFromPlayer(VideoPlayView videoPlayView) {
        videoPlayView.showLoading();
    }

    /**
     * Assigns playStatus directly and returns the value it stored.
     */
    public static int setPlayStatus(VideoPlayView videoPlayView, int status) {
        videoPlayView.playStatus = status;
        return status;
    }

    public static void showPreparingFromPlayer(VideoPlayView videoPlayView) {
        videoPlayView.showPreparing();
    }

    public static void resizeSurfaceFromPlayer(VideoPlayView videoPlayView) {
        videoPlayView.resizeSurface();
    }

    public static void onPlayerError(VideoPlayView videoPlayView, int code) {
        videoPlayView.showPlayError(code);
    }

    /**
     * True for a point inside this view but outside both the bottom bar and the small play button.
     */
    public boolean isInValidArea(float x, float y) {
        return ViewTouchUtils.isPointInView(this, x, y) && !ViewTouchUtils
                .isPointInView(bottomControlLayout, x, y) && !ViewTouchUtils.isPointInView(ctrlPlayButton, x, y);
    }

    /**
     * Called on completion with the player, before playListener.onPlayFinished.
     */
    public interface CompletionListener {
        void onCompletion(VideoPlayer videoPlayer);
    }

    /**
     * onOrientationChanged receives the orientation before the requested flip; onLockChanged
     * receives the new lock state.
     */
    public interface PlayListener {
        void onPlayFinished();

        void onPlayStarted();

        void onPlayStopped();

        void onOrientationChanged(boolean isLandscape);

        void onLockChanged(boolean isLocked);
    }

    /**
     * Wraps the url list in a PlayUrl and starts it; playerListener then reports preparing, play
     * start and the other events.
     */
    private void setPlaylist(List<String> list) {
        player.play(new PlayUrl(list));
    }

}
