package app.player;

import android.os.Handler;
import android.os.Looper;

import app.live.state.CategoryNavigator;
import app.util.Logger;

/**
 * It picks a delayed retry, a source switch or an error report from failCount and the time since
 * onPlayStart() last ran.
 */
public abstract class PlayErrorRetrier extends PlayerEventAdapter implements Runnable,MediaSourceAware {
    public static final String PLAY_ERROR_TAG = "PLAY_ERROR:";
    /**
     * 60 * 1000 = 60000 ms, which is one minute.
     */
    public static final long FAIL_WINDOW_MS = 60 * 1000;

    public PlayErrorCallback listener;
    public CategoryNavigator source;
    public Handler handler;

    public long lastPlayTime;
    public int failCount = 0;

    public PlayErrorRetrier(PlayErrorCallback listener) {
        // Retries run on the constructing thread's Looper, so construction must happen on a thread
        // that has one.
        handler = new Handler(Looper.myLooper());
        this.listener = listener;
    }

    private boolean isFailureWindowExpired() {
        // lastPlayTime starts at 0, so before onPlayStart() first runs the window always counts as expired.
        return System.currentTimeMillis() - lastPlayTime > FAIL_WINDOW_MS;
    }

    private void notifyError() {
        listener.error();
    }

    private void switchToNextSource() {
        Logger.log(PLAY_ERROR_TAG + "总共源个数:" + source.getUrlCount() + ",是否是多源：" + source.hasStreamUrls());
        if (source.hasStreamUrls()) {
            int nextUrlPos = source.getUrlPos() + 1;
            Logger.log(PLAY_ERROR_TAG + "切换到下一个源：" + nextUrlPos);
            if (source.hasUrlAt(nextUrlPos)) {
                source.setUrlPos(nextUrlPos);
                listener.onSourceSwitched();
                // The switched source is retried at once, through run() on the handler thread.
                handler.post(this);
            } else {
                // When no URL is left at the next position the error is reported with no further
                // retry.
                listener.error();
            }
        } else {
            failCount++;
            // Removing the pending callback first keeps at most one retry queued.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 2000);
        }
    }

    @Override
    public void onError(Exception er, int conErrorCode) {
        // Errors with code -10000 are ignored.
        if (conErrorCode == -10000) {
            return;
        }

        if (isFailureWindowExpired()) {
            Logger.log(PLAY_ERROR_TAG + "超过1分钟失败的");
            // Retry every 2s up to 30 times, then every 30s up to 60 times.
            if (failCount <= 30) {
                // failCount 0 through 30 takes the 2 s branch, 31 through 60 the 30 s branch, and
                // from 61 on each error is reported.
                failCount++;
                handler.removeCallbacks(this);
                handler.postDelayed(this, 2000);
            } else if (failCount <= 60) {
                failCount++;
                handler.removeCallbacks(this);
                handler.postDelayed(this, 30000);
            } else {
                notifyError();
            }
            Logger.log(PLAY_ERROR_TAG + "失败次数:" + failCount);
        } else {
            Logger.log(PLAY_ERROR_TAG + "少于1分钟失败的,failCount:" + failCount);
            // Only the single-source path raises failCount here, so after four counted retries the
            // fifth error is reported.
            if (failCount >= 4) {
                notifyError();
            } else {
                // Switch to the next source, or retry the current one.
                switchToNextSource();
            }
        }
    }

    @Override
    public void onPlayStart() {
        // This restarts the one-minute window and clears the failure count.
        lastPlayTime = System.currentTimeMillis();
        failCount = 0;
    }

    @Override
    public void run() {
        // Every posted or delayed retry ends here.
        listener.retryPlayback();
    }

    @Override
    public void setSource(CategoryNavigator source) {
        this.source = source;
    }
}
