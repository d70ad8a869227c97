/*
 * Wraps an embedded YouTube player in a custom overlay of controls (play/pause, seek bar, lock,
 * fullscreen, back) and drives both through a YouTubePlayerController. Player callbacks update the
 * shared fields status and started and refresh the icons and progress. User taps come in through
 * onSingleTap and onDoubleTap, and the bottom-bar touch forwarder feeds the seek bar. Orientation
 * changes reach the layout only when the host calls onConfigChanged, which keeps the landscape and
 * locked fields in step. The view also observes EventManager messages that can open the standalone
 * YouTube player or show a URL error, and release() pauses, stops tracking, unregisters that
 * observer and clears pending handler tasks.
 */
package com.lornevik.vod.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.lornevik.bll.ui.widget.VideoCtrlViewGroup;
import com.lornevik.vod.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.util2.ViewTouchUtils;
import app.event2.EventManager;
import app.util.Logger;
import app.util.ScreenUtils;
import app.ui.player.PlaybackCallback;
import app.ui.player.YouTubePlayerController;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Overrides gesture hooks of VideoCtrlViewGroup (onSingleTap, onDoubleTap, onSeek, onSeekProgress,
 * formatTime) and is registered as an EventManager Observer from init().
 */
public class YoutubeVideoPlayView extends VideoCtrlViewGroup implements Observer {

    /**
     * Playback states held in status; IDLE is the initial value and is restored by setIdle().
     */
    public static final int STATE_IDLE = 1;

    public static final int STATE_STOPPED = 2;

    public static final int STATE_PLAYING = 3;

    // Was pause()
    public static final int STATE_PAUSED = 4;

    // playCompleted
    public static final int STATE_COMPLETED = 5;


    /**
     * Vertical slack in pixels around the seek bar's hit rect; for a seek bar with top 40 and
     * bottom 60, bottom-bar touches with y from -160 to 260 are forwarded to it.
     */
    public static final int TOUCH_MARGIN_PX = 200;

    /**
     * Passed directly to Activity.setRequestedOrientation by turnScreen when leaving landscape.
     */
    public static final int ORIENTATION_PORTRAIT = 1;

    public static final int ORIENTATION_LANDSCAPE = 2;

    public Context viewContext;
    public boolean started;
    /**
     * Backing buffer of formatter; formatTime clears it before each call, so both are reused and
     * each returned string holds only the latest value.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;
    public YouTubePlayerController player;
    public RelativeLayout mediaController;
    public RelativeLayout ctrlView;
    public TextView currentTimeText;
    public TextView durationText;
    public SeekBar seekBar;
    public ImageView playIcon;
    public ImageView playButton;
    public TextView errorText;
    public RelativeLayout bottomBar;
    public TextView titleText;
    public LinearLayout topLayout;
    public ImageView backButton;
    public ImageView fullScreenButton;
    public ImageView lockButton;
    /**
     * Set by the player callbacks, by togglePlay (only after start) and by setIdle.
     */
    public int status = STATE_IDLE;

    /**
     * While true, touch gestures are disabled, and in landscape a single tap only toggles the lock
     * button.
     */
    public boolean locked = false;

    /**
     * Orientation last applied by onConfigChanged, unlike isLandscape() which reads the live
     * configuration; updateLayoutForScreen compares against it to detect a real change.
     */
    public boolean landscape = false;
    public VideoPlayListener videoPlayListener;

    public CompletionListener completionListener;
    public Handler handler = new Handler();

    /**
     * When true, start and stop leave the bottom bar hidden, and a single tap rotates the screen
     * instead of toggling controls.
     */
    public boolean inSmall = false;

    /**
     * Posted on handler 5000 ms after the lock button is shown in locked landscape; release()
     * clears it with the other handler messages.
     */
    public final Runnable hideLockRunnable = new Runnable() {
        @Override
        public void run() {
            lockButton.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Receives controller events; onBuffering, onReady and onSeekFinished do nothing here.
     */
    public final PlaybackCallback playerListener = new PlaybackCallback() {
        @Override
        public void onStart() {
            handlePlayStart();
        }

        @Override
        public void onBuffering() {
        }

        @Override
        public void onTick() {
            updateProgress();
        }

        @Override
        public void onStop() {
            resetState();
        }

        @Override
        public void onError(Exception e, int errorId) {
            showPlayError(errorId);
        }

        @Override
        public void onEnd() {
            // On end, status becomes COMPLETED, landscape returns to portrait, completionListener
            // is notified before videoPlayListener, and the lock is cleared.
            status = STATE_COMPLETED;
            if (isLandscape()) {
                turnScreen();
            }
            if (completionListener != null) {
                completionListener.onCompletion();
            }
            if (videoPlayListener != null) {
                videoPlayListener.onPlayCompleted();
            }
            locked = false;
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onSeekFinished() {
        }
    };
    /**
     * Posted on this view rather than on handler, so onDetachedFromWindow removes it with
     * removeCallbacks.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshControlIcons();
        }
    };

    public YoutubeVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public YoutubeVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public YoutubeVideoPlayView(Context context) {
        super(context);
        init();
    }

    /**
     * Registers with EventManager before inflating, so messages can arrive once construction
     * finishes; the time formatter uses the default locale.
     */
    private void init() {
        EventManager.getInstance().addObserver(this);
        viewContext = getContext();
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        inflateControls();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void inflateControls() {
        // Inflated without a parent and later added at index 0, so it sits beneath any other
        // children of this group.
        View rootView = LayoutInflater.from(viewContext).inflate(R.layout.vod_youtube_view_video_item, null, false);
        YouTubePlayerView mYouTubePlayerView = rootView.findViewById(R.id.youtube_player_view);
        // Replaces the library's default controls with this layout; every control except playIcon,
        // errorText, fullScreenButton and lockButton is looked up inside it.
        View cView = mYouTubePlayerView.inflateCustomPlayerUi(R.layout.vod_yuotube_media_controller);
        mediaController = cView.findViewById(R.id.vod_media_ctrl);
        ((ComponentActivity) context).getLifecycle().addObserver(mYouTubePlayerView);
        // The line above casts context to ComponentActivity to register the player view with its
        // lifecycle, so the host must be one or the cast throws.
        player = new YouTubePlayerController(mediaController, mYouTubePlayerView, playerListener);
        this.addView(rootView, 0);

        ctrlView = mediaController.findViewById(R.id.rl_ctrl_view); // CTRL view
        // Taps on the panel are ignored until the player reports ready.
        mediaController.findViewById(R.id.panel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null && player.isReady()) {
                    onSingleTap();
                }
            }
        });

        currentTimeText = mediaController.findViewById(R.id.tv_curr_progress);
        durationText = mediaController.findViewById(R.id.tv_duration);

        seekBar = mediaController.findViewById(R.id.seek_bar);

        playIcon = rootView.findViewById(R.id.iv_ctrl_play);
        playButton = mediaController.findViewById(R.id.iv_play_btn);

        errorText = rootView.findViewById(R.id.tv_error_msg);

        bottomBar = mediaController.findViewById(R.id.rl_ctrl_down); // Bottom bar

        titleText = mediaController.findViewById(R.id.tv_name);

        topLayout = mediaController.findViewById(R.id.ll_top);

        backButton = mediaController.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnScreen();
            }
        });
        fullScreenButton = rootView.findViewById(R.id.iv_full_screen);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnScreen();
            }
        });
        lockButton = rootView.findViewById(R.id.iv_lock_screen);
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lockScreen();
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });

        playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });

        // Increase the touch responsive range of the seek bar.
        bottomBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Rect seekBarRect = new Rect();
                seekBar.getHitRect(seekBarRect);

                // Accepts the touch only inside the widened vertical band and within the seek
                // bar's horizontal extent; anything else returns false and the bottom bar handles
                // it normally.
                if ((event.getY() >= (seekBarRect.top - TOUCH_MARGIN_PX) && event.getY() <= (seekBarRect.bottom + TOUCH_MARGIN_PX))
                        && (event.getX() >= seekBarRect.left && event.getX() <= seekBarRect.right)) {

                    // Builds a copy with x made relative to the seek bar and y pinned to its
                    // vertical centre; with left 100, top 40 and height 20, a touch at (300, 0)
                    // becomes (200, 50).
                    MotionEvent e = MotionEvent.obtain(event.getDownTime(),
                            event.getEventTime(), event.getAction(),
                            (event.getX() - seekBarRect.left),
                            (seekBarRect.top + (seekBarRect.height()) / 2.0f),
                            event.getMetaState());
                    return seekBar.onTouchEvent(e);
                }

                return false;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Maps the bar position to a playback position: progress 250 of max 1000 with
                // duration 200 gives percent 0.25 and seekPos 50; the duration is truncated to int
                // first.
                int progress = seekBar.getProgress();

                int duration = (int) player.getDuration();
                float percent = progress * 1.0f / seekBar.getMax();

                long seekPos = (long) (percent * duration);

                Logger.info("duration:" + duration + ",seekPos:" + seekPos);

                seekTo(seekPos);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });
        // Gestures start disabled (onConfigChanged enables them in landscape) while seeking stays
        // enabled.
        setEnableTouchEvent(false);
        setEnableSeek(true);
    }

    private void showUrlError() {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.vod_parse_url_error);
    }

    /**
     * Hides this view and opens the standalone player for the id, only when context is an
     * Activity; if no activity resolves the intent, the SERVICE_MISSING dialog is shown instead,
     * using request codes 1 and 2.
     */
    private void launchYoutube(String videoId) {

        this.setVisibility(INVISIBLE);

        if (this.context instanceof Activity) {

            Activity activity = (Activity) this.context;

            Intent videoIntent = YouTubeStandalonePlayer.createVideoIntent(activity, "YOUR_YOUTUBE_API_KEY", videoId, 0, true, false);
            if (videoIntent != null) {
                if (canHandleIntent(activity, videoIntent)) {
                    activity.startActivityForResult(videoIntent, 1);
                } else {
                    YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, 2).show();
                }
            }
        }
    }

    /**
     * Resolves through queryIntentActivities with no flags; a null or empty result means no app
     * can play the intent.
     */
    private boolean canHandleIntent(Activity activity, Intent videoIntent) {

        final PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(videoIntent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    /* 功能：播放*/
    public void playVideo(final String videoId, String videoName) {

        // Resets the controller before setting the title and loading the new id.
        player.reset();
        titleText.setText(videoName);

        player.loadVideo(videoId);
    }

    /* 功能：初始加载失败相关UI显示*/
    private void showPlayError(int errorCode) {
        // Shows the same generic message for every error code.
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.vod_play_error);

    }

    public void onVisibilityChange(int visibility) {
    }

    /* 功能：播放开始监听*/
    private void handlePlayStart() {
        // started gates the status update in togglePlay and the bottom-bar switching in
        // setInSmall.
        started = true;
        status = STATE_PLAYING;
        updateProgress();
        if (!inSmall) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        refreshControlIcons();
        if (videoPlayListener != null) {
            videoPlayListener.onPlayStarted();
        }
    }

    /* 功能：播放停止监听*/
    private void resetState() {
        // Clears started and progress and hides the control view; the bottom bar is left alone
        // while inSmall.
        this.started = false;
        this.seekBar.setProgress(0);
        status = STATE_STOPPED;
        if (!inSmall) {
            bottomBar.setVisibility(INVISIBLE);
        }
        ctrlView.setVisibility(INVISIBLE);
        keepScreenOn();
    }

    // ============================ Control view start ============================
    private void refreshControlIcons() {
        // Both icons follow the controller's current playing state.
        Logger.debug("setCtrlUI:" + isPlaying());
        playIcon.setImageResource(isPlaying() ? R.mipmap.ic_home_pause : R.mipmap.ic_home_play);
        playButton.setImageResource(isPlaying() ? R.mipmap.ic_pause_btn : R.mipmap.ic_play_btn);
    }

    private void scheduleRefreshControlIcons() {
        // Removing before posting collapses rapid toggles into one refresh 200 ms after the last,
        // so the icons read the player's state later rather than right after the command.
        removeCallbacks(refreshRunnable);
        postDelayed(refreshRunnable, 200L);
    }

    public void togglePlay() {
        Logger.debug("ctrlPlay:" + player.isPlaying());
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
        scheduleRefreshControlIcons();
        // Status changes only after playback has started; before that it keeps its current value.
        if (started) {
            status = isPlaying() ? STATE_PLAYING : STATE_PAUSED;
        }
    }

    private void lockScreen() {
        // Locking hides the lock button and control view; unlocking shows them along with the top
        // and bottom bars, and touch gestures follow the opposite of locked.
        this.locked = !locked;
        if (locked) {
            lockButton.setVisibility(INVISIBLE);
            ctrlView.setVisibility(INVISIBLE);
        } else {
            lockButton.setVisibility(VISIBLE);
            topLayout.setVisibility(VISIBLE);
            bottomBar.setVisibility(VISIBLE);
            ctrlView.setVisibility(VISIBLE);
        }
        setEnableTouchEvent(!locked);
        lockButton.setImageResource(locked ? R.mipmap.ic_lock : R.mipmap.ic_unlock);
        if (videoPlayListener != null) {
            videoPlayListener.onLockChanged(locked);
        }
        Logger.debug("lockScreen:" + locked);
    }

    // ============================ Control view end ============================
    @SuppressLint("SourceLockedOrientationActivity")
    public void turnScreen() {
        // The listener gets the orientation before rotation, so true means fullscreen is being
        // left.
        if (videoPlayListener != null) {
            videoPlayListener.onFullScreenChanged(isLandscape());
        }
        if (isLandscape()) {
            ((Activity) viewContext).setRequestedOrientation(ORIENTATION_PORTRAIT);
        } else {
            ((Activity) viewContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    /* 功能：更新播放UI*/
    private void updateProgress() {

        // Skips the update while hidden, while hasMoved() is true, without a player, while seeking
        // or before the player has started.
        if (getVisibility() != VISIBLE) {
            return;
        }

        if (hasMoved()) {
            return;
        }

        if (player == null) {
            return;
        }

        if (player.isSeeking() || !player.isStarted()) {
            return;
        }

        long position = player.getCurrentTime();
        long duration = player.getDuration();

        currentTimeText.setText(formatTime(position));
        durationText.setText(formatTime(duration));

        // Rounds to the nearest step: position 30, duration 120 and max 1000 give 250.5, stored as
        // 250; a zero duration makes the float division infinite or NaN, which the cast turns into
        // Integer.MAX_VALUE or 0.
        int progress = (int) (position * seekBar.getMax() * 1.0f / duration + 0.5f);
        seekBar.setProgress(progress);
    }

    public boolean isLandscape() {
       // Reads the live resource configuration rather than the landscape field.
       return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ;
    }


    @Override
    public String formatTime(long timeSeconds) {
        // Splits a seconds count: 3725 gives 1:02:05 and 125 gives 02:05; hours are not wrapped.
        long seconds = timeSeconds % 60;
        long minutes = (timeSeconds / 60) % 60;
        long hours = timeSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public void onConfigChanged(Configuration newConfig) {

        // The layout is updated before landscape is assigned, because updateLayoutForScreen
        // compares against the previous value.
        boolean fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        updateLayoutForScreen(fullScreen);

        setEnableTouchEvent(fullScreen);

        landscape = fullScreen;
    }

    private void updateLayoutForScreen(boolean fullScreen) {
        backButton.setVisibility(fullScreen ? VISIBLE : View.GONE);
        fullScreenButton.setVisibility(fullScreen ? View.GONE : VISIBLE);
        playIcon.setVisibility(fullScreen ? View.GONE : VISIBLE);
        playButton.setVisibility(fullScreen ? VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
        // Fullscreen gives the bottom bar a fixed 81 dp height; otherwise it wraps its content.
        int bottomHeight = fullScreen ? ScreenUtils.dpToPx(viewContext, 81.0f) : LayoutParams.WRAP_CONTENT;
        lp.height = bottomHeight;
        bottomBar.setLayoutParams(lp);
        Logger.debug("fullScreen:" + fullScreen);
        // Only on an actual orientation change: entering landscape unlocks, and returning to
        // portrait sets locked to true.
        if (landscape != fullScreen) {
            this.locked = !fullScreen;
        }
        lockButton.setVisibility(fullScreen ? VISIBLE : View.GONE);
        lockButton.setImageResource(locked ? R.mipmap.ic_lock : R.mipmap.ic_unlock);
        Logger.debug("isScreenLock:" + locked);
    }

    @Override
    public void onSingleTap() {
        // Taps are ignored before the player starts or while an error message is visible.
        if (player == null) {
            return;
        }
        if (!player.isStarted()) {
            return;
        }
        if (errorText.getVisibility() == View.VISIBLE) {
            return;
        }
        if (inSmall) {
            turnScreen();
        } else {
            // In locked landscape, the bars are hidden, the control view is shown and only the
            // lock button toggles; each time it appears, its auto-hide is rescheduled for 5 s
            // later.
            if (locked && landscape) {
                bottomBar.setVisibility(INVISIBLE);
                topLayout.setVisibility(INVISIBLE);
                ctrlView.setVisibility(VISIBLE);
                int visibility = lockButton.getVisibility();
                Logger.debug("visibility:" + visibility);
                lockButton.setVisibility(visibility == VISIBLE ? INVISIBLE : VISIBLE);
                if (lockButton.getVisibility() == VISIBLE) {
                    handler.removeCallbacks(hideLockRunnable);
                    handler.postDelayed(hideLockRunnable, 5000);
                }
            } else {
                // Otherwise the bars are shown, the lock button appears only in landscape, and the
                // control view toggles.
                bottomBar.setVisibility(VISIBLE);
                topLayout.setVisibility(VISIBLE);
                lockButton.setVisibility(landscape ? VISIBLE : View.GONE);
                ctrlView.setVisibility(ctrlView.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            }
        }
    }

    @Override
    public void onDoubleTap() {
        // Double tap toggles playback only in landscape.
        super.onDoubleTap();
        if (isLandscape()) {
            togglePlay();
        }
    }

    @Override
    public void onSeek(long progress) {
        super.onSeek(progress);
        if (player != null) {
            player.seekTo(progress);
        }
    }

    @Override
    public void onSeekProgress(long progress) {
        // Inverse of the seek mapping: position 50 of duration 200 with max 1000 gives 250; every
        // progress update also seeks the player immediately.
        int value = (int) (progress * 1.0f / player.getDuration() * seekBar.getMax() + 0.5f);
        seekBar.setProgress(value);
        currentTimeText.setText(formatTime(progress));
        player.seekTo(progress);
    }

    public boolean isInValidArea(float tx, float ty) {
        // Excludes the bottom bar, so gestures there do not count as being inside the view.
        return ViewTouchUtils.isPointInView(this, tx, ty) && !ViewTouchUtils.isPointInView(bottomBar, tx, ty);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPrepared() {
        if (this.player == null) {
            return false;
        }
        return player.isReady();
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onVisibilityChange(VISIBLE);
        keepScreenOn();
        Logger.debug("onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("onDetachedFromWindow");
        removeCallbacks(refreshRunnable);
        clearKeepScreenOn();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true intercepts every touch until the player has started, so the child
        // controls receive none.
        if (!player.isStarted()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Pauses and notifies, stops tracking, unregisters from EventManager, then drops every pending
     * handler task, including the lock auto-hide.
     */
    public void release() {
        stopPlayback();
        releasePlayer();
        EventManager.getInstance().deleteObserver(this);
        handler.removeCallbacksAndMessages(null);
    }

    private void seekTo(long progress) {
        if (player != null) {
            player.seekTo(progress);
        }
    }

    public int getStatus() {
        return status;
    }

    public void setIdle() {
        status = STATE_IDLE;
    }

    public void onStateIdle() {
    }

    /**
     * Only pauses the player; the listener still receives onPlayStopped.
     */
    public void stopPlayback() {
        player.pause();
        if (videoPlayListener != null) {
            videoPlayListener.onPlayStopped();
        }
    }

    public void releasePlayer() {
        if (this.player == null) {
            return;
        }
        player.stopTracking();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Icons are refreshed on a focus change only once the player is ready.
        if (player.isReady()) {
            refreshControlIcons();
        }
    }

    /**
     * Window flags are changed only when context is an Activity; otherwise this does nothing.
     */
    public void clearKeepScreenOn() {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void keepScreenOn() {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (player == null) {
            return 0L;
        }
        return player.getCurrentTime();
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return 0L;
        }
        return player.getDuration();
    }

    public void setOnVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    /**
     * Bottom-bar visibility changes at once only after playback has started; before that the flag
     * takes effect at the next start or stop.
     */
    public void setInSmall(boolean inSmall) {
        this.inSmall = inSmall;
        if (started) {
            if (inSmall) {
                bottomBar.setVisibility(INVISIBLE);
            } else {
                bottomBar.setVisibility(VISIBLE);
            }
        }
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Handles only Message arguments, dispatched on what: the first code just logs the list
        // size, the second treats obj as a video id for launchYoutube, and the third shows the URL
        // error.
        if (arg instanceof Message) {
            Message m = (Message) arg;
            if (m.what == 327684) {

                List list = (List) m.obj;
                Logger.debug("path size: " + list.size());

            } else if (m.what == 327685) {

                String data = (String) m.obj;
                Logger.debug("id: " + data);

                launchYoutube(data);
            } else if (m.what == 327686) {
                Logger.debug("parse Url Error");
                showUrlError();
            }
        }
    }

    /**
     * Called on playback start, stopPlayback, each lock toggle, before each rotation in
     * turnScreen, and at playback end.
     */
    public interface VideoPlayListener {

        void onPlayStarted();

        void onPlayStopped();

        void onLockChanged(boolean isLock);

        void onFullScreenChanged(boolean fullScreen);

        void onPlayCompleted();
    }

    /**
     * Notified at playback end, before VideoPlayListener.onPlayCompleted.
     */
    public interface CompletionListener {

        void onCompletion();
    }
}
