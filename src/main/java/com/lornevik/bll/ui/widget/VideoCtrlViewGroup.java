/*
 * A touch overlay for video playback that turns one-finger gestures into tap callbacks, volume and
 * screen-brightness changes, and seek requests. onTouch records the down point, counts taps for
 * tapRunnable, and on the first move past the touch slop locks the touch as either a seek drag or
 * a vertical adjust. Vertical drags on the right half set the music stream volume, those on the
 * left half set the window brightness, and seek drags report a preview through onSeekProgress and
 * commit it through onSeek on release. Subclasses supply position, duration and single-tap
 * handling. The move helpers read downX, startY, startVolume and startBrightness, which only a
 * down sets, so a move relies on an earlier down.
 */
package com.lornevik.bll.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.bll.R;

import app.util.ScreenUtils;

import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;

public abstract class VideoCtrlViewGroup extends RelativeLayout implements View.OnTouchListener {

    public Context context;
    public int edgeSlop; // 记录边界阈值，用来判断滑动的手势是否有效

    public float screenWidth; // 屏幕宽度
    public static final int maxBrightness = 255; // 屏幕最大亮度
    public int startBrightness; // 屏幕初始亮度

    /**
     * A drag across the full view width moves playback by 20% of the duration; e.g. width 1000 px,
     * duration 600000 ms, dx 500 gives offset 0.1, so 60000 ms.
     */
    public static final float seekRatio = 0.2f;
    public int seekPosition; // 滑动的位置

    public boolean touchValid; // 触摸有无效
    public float brightness = 0f;
    public double startVolume; // 记录滑动开始时的声音
    public double maxVolume; // 最大音量
    public AudioManager audioManager; // 用来控制音量大小
    public float downY = 0f; // 按下时y轴坐标
    public float downX = 0f; // 按下时x轴坐标
    public float currentY = 0f; // 滑动过程中，最新触碰的y轴坐标
    public float currentX = 0f; // 滑动过程中，最新触碰的x轴坐标
    public boolean gestureLocked = false; // 手势锁定，一次触摸事件中，只能是音量、亮度、进度中的一种
    public float startY; // 滑动开始时的y坐标

    /**
     * Built with no Looper argument, so it binds to the looper of the constructing thread, and
     * tapRunnable runs there.
     */
    public Handler handler = new Handler();
    /**
     * Runs 200 ms after each valid down. Downs in that window add up in tapCount, so two downs
     * give a double tap. Each run sets tapCount to 0 and removes the other pending runs.
     * A move cancels the tap.
     */
    public Runnable tapRunnable = new Runnable() {
        @Override
        public void run() {
            // Any move since the last down discards the pending tap with no callback.
            if (moved) {
                handler.removeCallbacks(tapRunnable);
                tapCount = 0;
                return;
            }

            // Counts three or more, when downs come that fast, fire neither callback.
            if (tapCount == 1) {
                onSingleTap();
            } else if (tapCount == 2) {
                onDoubleTap();
            }

            // Each down posted its own copy, so removing the rest keeps one burst of taps from
            // being handled twice.
            handler.removeCallbacks(tapRunnable);
            tapCount = 0;
        }
    };

    /**
     * Number of valid downs since tapRunnable last ran.
     */
    public int tapCount = 0;
    /**
     * Off by default: seek drags do nothing until setEnableSeek(true).
     */
    public boolean seekEnabled = false;
    public boolean moved = false;
    public boolean seekGesture = false;
    public boolean touchEnabled = true;

    // UI Components
    public LinearLayout digitalLayout;
    public TextView progressOffsetView;
    public IconTextView iconView;
    public TextView iconTextView;

    /**
     * Backing buffer for formatter; formatTime clears it before each use so output does not pile
     * up.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;

    public VideoCtrlViewGroup(Context context) {
        super(context);
        init(context);
    }

    public VideoCtrlViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoCtrlViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before initViews so the child lookups succeed; setBrightLight casts the
     * context to Activity, so the view must be built with an Activity context.
     */
    private void init(Context context) {
        this.context = context;
        edgeSlop = ScreenUtils.getEdgeSlop(context);

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Attaching to this group makes the layout's views its children.
        LayoutInflater.from(getContext()).inflate(R.layout.bll_video_ctrl_view,
                this, true);

        initViews();

        setOnTouchListener(this);
        initVolumeAndLight();
    }

    private void initViews() {
        digitalLayout = findViewById(R.id.digital_layout);
        progressOffsetView = findViewById(R.id.tv_progress_offset);
        iconView = findViewById(R.id.icon_view);
        iconTextView = findViewById(R.id.icon_text);
    }

    abstract public long getCurrentPosition();

    abstract public long getDuration();

    abstract public void onSingleTap();

    public void onDoubleTap() {
    }

    /**
     * True only when the point is at least edgeSlop from all four screen edges; e.g. edgeSlop 20,
     * width 1080: x 10 and x 1070 fail, x 500 passes.
     */
    private boolean isInValidArea(float x, float y) {
        int[] ss = ScreenUtils.getScreenSize(context);
        boolean invalidX = x < edgeSlop || Math.abs(x - ss[0]) < edgeSlop;
        boolean invalidY = y < edgeSlop || Math.abs(y - ss[1]) < edgeSlop;

        return !invalidX && !invalidY;
    }

    public void initVolumeAndLight() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        screenWidth = ScreenUtils.getScreenSize(context)[0];

        // 获取当前系统亮度
        int systemBrightness = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, maxBrightness);
        // The setting falls back to 255 when absent, i.e. full brightness 1.0; e.g. 128 becomes
        // about 0.502 for the window.
        setBrightLight(systemBrightness * 1.0f / maxBrightness);
    }

    /**
     * Clamps the window fraction into 0..1 before scaling to 0..255; e.g. 0.5 gives 127.
     */
    private int getCurrLight() {
        float brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            brightness = 0;
        }
        else if(brightness > 1.0f){
            brightness = 1.0f;
        }

        return (int) (maxBrightness * brightness);
    }

    /**
     * Changes brightness for this Activity window only, not the system setting.
     */
    private void setBrightLight(float progress)
    {
        Window Localwindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutparams = Localwindow.getAttributes();
        layoutparams.screenBrightness = progress;
        Localwindow.setAttributes(layoutparams);
    }

    /**
     * moveY is positive for an upward drag. Example: height 1020 gives 4 px per level; start 100,
     * moveY 200 yields 150, brightness about 0.588, shown as "59".
     */
    private void setLight(float moveY) {
        digitalLayout.setVisibility(View.VISIBLE);
        double perBrightness = 1f * getHeight() / maxBrightness;

        int newBrightness = (int) (startBrightness + (moveY / perBrightness));
        newBrightness = newBrightness > maxBrightness ? maxBrightness : newBrightness < 0 ? 0 : newBrightness;
        brightness = 1f * newBrightness / maxBrightness;

        if(brightness >1.0f){
            brightness = 1.0f;
        }
        else if(brightness <=0){
            brightness = 0f;
        }
        setBrightLight(brightness);


        // The shown percent comes from the pixel position, not the truncated level, and is clamped
        // to 0..1 on its own.
        double progress = (moveY + perBrightness * startBrightness) / getHeight();
        progress = progress > 1 ? 1 : progress < 0 ? 0 : progress;

        iconView.setText(R.string.bll_vod_ic_sun);
        iconTextView.setText(formatPercent(progress));
    }

    /**
     * The offset is added to getCurrentPosition() as read on each move, then clamped to
     * 0..duration, and the overlay shows text like "01:00/10:00".
     */
    private int calcSeekPosition(float deltaX)
    {
        // seek ratio for each gesture
        float offset = deltaX * seekRatio / getWidth();

        int duration = (int)getDuration();
        int currentPosition = (int)getCurrentPosition();

        int positionOffset = (int)(duration * offset);
        int position = positionOffset + currentPosition;

        // 不允许快退到0s以前和快进到视频总时长以后
        position = position < 0 ? 0 : position > duration ? duration : position;

        String currentTime = formatTime(position);
        String totalTime = formatTime(duration);
        progressOffsetView.setText(currentTime + "/" + totalTime);
        progressOffsetView.setVisibility(VISIBLE);

        return position;
    }

    public boolean hasMoved() { return moved; }

    /**
     * Example: maxVolume 15 and height 1500 give 100 px per step; startVolume 5 and moveY 250 give
     * 7.5, cast to 7, and progress (250+500)/1500 shows "50". Flag 0 shows no system volume UI.
     */
    private void setVolume(float moveY) {
        digitalLayout.setVisibility(View.VISIBLE);
        double pxPerVolumeStep = getHeight() * 1.0 / maxVolume;

        int i = (int) (startVolume + (moveY / pxPerVolumeStep));
        if (i > maxVolume) {
            i = (int) maxVolume;
        } else if (i < 0) {
            i = 0;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
        double progress = (moveY + pxPerVolumeStep * startVolume) / getHeight();
        progress = progress > 1 ? 1 : progress < 0 ? 0 : progress;

        // The muted icon appears only once the drag reaches 0%.
        if (progress == 0) {
            iconView.setText(R.string.bll_vod_ic_volume_no);
        }
        else {
            iconView.setText(R.string.bll_vod_ic_volume);
        }
        iconTextView.setText(String.format("%s", formatPercent(progress)));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // getAction() is not masked, so secondary-pointer actions match no case and are only
        // consumed.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // Read again on each down so a width change, such as rotation, moves the
                // half-screen split.
                screenWidth = ScreenUtils.getScreenSize(context)[0];
                seekGesture = false;
                gestureLocked = false;
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                // Downs within edgeSlop of an edge neither count as taps nor allow gestures later
                // in the touch.
                touchValid = isInValidArea(downX, downY);
                if (touchValid) {
                    tapCount++;
                    handler.postDelayed(tapRunnable, 200);
                }
                startY = downY;
                // Taps are still counted when touch is disabled; only the volume/brightness
                // preview is skipped.
                if (!touchEnabled) {
                    break;
                }
                // 只有在触摸屏幕右半部，才让音量发生变更
                if (downX > screenWidth / 2.0) {
                    // current Volume(0 -- max)
                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // percent
                    double percent = startVolume / maxVolume;
                    if (percent == 0) {
                        iconView.setText(R.string.bll_vod_ic_volume_no);
                    } else {
                        iconView.setText(R.string.bll_vod_ic_volume);
                    }
                    iconTextView.setText(String.format("%s", formatPercent(percent)));
                } else {
                    startBrightness = getCurrLight();
                    iconView.setText(R.string.bll_vod_ic_sun);
                    // Shows the brightness field, which only setLight updates, so it reads 0
                    // before the first adjustment.
                    iconTextView.setText(formatPercent(brightness));
                }

                break;

            case MotionEvent.ACTION_MOVE:
                currentX = motionEvent.getX();
                currentY = motionEvent.getY();
                float x = currentX - downX;
                float y = currentY - downY;

                // Skips moves that report the down point itself.
                if (x == 0 && x == y) {
                    break;
                }

                // Compares the gap between |dx| and |dy|, so near-diagonal drags also count as no
                // move; e.g. dx 30, dy 28, slop 16 gives 2 and is ignored.
                if (Math.abs(Math.abs(x) - Math.abs(y)) < ViewConfiguration.get(context).getScaledTouchSlop()){
                    //在滑动时X、Y的差值 < 触发滑动的最小像素，认为用户并不想滑动而是点击而已
                    break;
                }

                // Set before the validity and enable checks, so any real drag cancels a pending
                // tap.
                moved = true;

                if (!touchValid) {
                    break;
                }

                // Decided once per touch on the first qualifying move, and kept until the next
                // down or up.
                if (!gestureLocked) {
                    seekGesture = !(Math.abs(y) > Math.abs(x));
                    gestureLocked = true;
                }

                if (!touchEnabled) {
                    break;
                }

                // The seek only runs while seekEnabled is set.
                if (seekGesture) {
                    // The last previewed position is kept in seekPosition for the commit on up.
                    if (seekEnabled) {
                        seekPosition = calcSeekPosition(x);
                        onSeekProgress(seekPosition);
                    }
                }
                else {
                    adjustVolumeOrLight();
                }

                break;

            // A cancel hides both overlays but never seeks.
            case MotionEvent.ACTION_CANCEL:
                progressOffsetView.setVisibility(GONE);
                digitalLayout.setVisibility(View.GONE);
                break;

            case MotionEvent.ACTION_UP:
                // Cleared even when touch is disabled, so the next touch starts unlocked.
                gestureLocked = false;
                if (!touchEnabled) {
                    break;
                }
                digitalLayout.setVisibility(View.GONE);
                progressOffsetView.setVisibility(GONE);
                // Commits only a seek drag that started away from the edges, really moved and has
                // seeking enabled.
                if (seekGesture && touchValid && moved && seekEnabled) {
                    seekTo(seekPosition);
                }
                break;
        }
        // Consuming every event keeps the whole down-move-up sequence coming to this view.
        return true;
    }

    private void seekTo(long position)
    {
        onSeek(position);
    }

    /**
     * No-op hooks; subclasses override them to act on the committed and previewed positions.
     */
    public void onSeek(long position) {
    }

    public void onSeekProgress(long currentProgress) {
    }

    /**
     * Offsets are measured from startY, so each move sets an absolute level relative to the down
     * point. Volume needs more than 3 px of travel, brightness more than 1 px.
     */
    private void adjustVolumeOrLight() {
        // 手指纵向没有移动时，不调节音量和亮度
        if (currentY == startY)
        {
            return;
        }
        // 判断是调节音量还是亮度
        if (downX > screenWidth / 2.0f) { // 调节音量
            float direction = startY - currentY; // 手指向上移动，direction>0,向下滑动，direction<0
            direction = Math.abs(startY - currentY) > 3.0f ? direction : 0;
            if (direction != 0) {
                setVolume(startY - currentY);
            }

        } else if (downX <= screenWidth / 2.0f){ // 调节亮度
            float direction = startY - currentY; // 手指向上移动，direction>0,向下滑动，direction<0
            direction = Math.abs(startY - currentY) > 1.0f ? direction : 0;
            if (direction != 0) {
                setLight(startY - currentY);
            }
        }
    }

    /**
     * Set value to make the touch gestures enable
     * @param touchEnabled When set to false, volume, brightness and seek gestures are ignored
     */
    public void setEnableTouchEvent(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setEnableSeek(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        progressOffsetView.setVisibility(View.GONE);
        digitalLayout.setVisibility(View.GONE);
    }

    /**
     * Format Time(ms) to String
     * @param timeMs time(ms)
     * @return "H:mm:ss" or "mm:ss"
     */
    public String formatTime(long timeMs) {
        // Example: 3725000 ms is 3725 s, giving "1:02:05"; 65000 ms gives "01:05".
        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * The "0" pattern rounds to a whole number with no percent sign, using DecimalFormat's
     * half-even default; 0.588 gives "59", 0.125 gives "12".
     */
    public static String formatPercent(double percent) {
        DecimalFormat df = new DecimalFormat("0");
        double tmp = percent * 100;
        return df.format(tmp);
    }

}
