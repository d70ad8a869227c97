/*
 * Wraps an android-youtube-player view and turns its player events into PlaybackCallback calls for
 * the app's playback UI. The inner PlayerListener records the player in onReady and keeps position
 * and duration in whole seconds. It also updates the started, buffering, seeking and playing
 * flags, which decide what callback each state change fires. play, pause, seekTo and loadVideo do
 * nothing until onReady has stored the player. A handler loop started from onCurrentSecond calls
 * onTick about once a second until stopTracking removes it.
 */
package app.ui.player;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YouTubePlayerController {
    public static final String TAG = "custom_ui";
    public boolean started = false;
    public boolean seeking = false;
    public boolean buffering = false;
    public volatile boolean tracking = false;
    public boolean playing = false;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the controller must be
     * created on a Looper thread such as the main one; ticks and loadVideo run there.
     */
    public final Handler handler = new Handler();
    public final PlaybackCallback listener;
    public YouTubePlayer youTubePlayer;
    /**
     * Whole seconds, truncated by the casts in onCurrentSecond and onVideoDuration: 12.8 becomes
     * 12.
     */
    public long currentTime;
    public long duration;
    public final YouTubePlayerTracker tracker = new YouTubePlayerTracker();

    @SuppressLint("ClickableViewAccessibility")
    public YouTubePlayerController(RelativeLayout viewWrapper, YouTubePlayerView youtubePlayerView, PlaybackCallback listener) {
        youtubePlayerView.initialize(new PlayerListener());
        this.listener = listener;
    }

    public class PlayerListener extends AbstractYouTubePlayerListener {

        @Override
        public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
            super.onCurrentSecond(youTubePlayer, second);
            currentTime = (long) second;
            // Start the one-second tick once playback time starts advancing
            if (!tracking) {
                tracking = true;
                handler.removeCallbacks(tickRunnable);
                handler.postDelayed(tickRunnable, 1000);
            }
        }

        @Override
        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
            super.onReady(youTubePlayer);
            Log.e(TAG, "onReady");
            YouTubePlayerController.this.youTubePlayer = youTubePlayer;
            youTubePlayer.addListener(tracker);
        }

        @Override
        public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
            YouTubePlayerController.this.duration = (long) duration;
            Log.e(TAG, "duration:" + duration);
        }

        @Override
        public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
            super.onStateChange(youTubePlayer, state);
            if (state == PlayerConstants.PlayerState.PLAYING) {
                playing = true;
                // onStart fires only on the first PLAYING state after construction or reset().
                // Later PLAYING states report onReady only if a BUFFERING state came before them.
                if (!started) {
                    started = true;
                    if (listener != null) {
                        listener.onStart();
                    }
                } else {
                    if (buffering) {
                        buffering = false;
                        if (listener != null) {
                            listener.onReady();
                        }
                    }
                }
            } else {
                playing = false;
            }
            if (state == PlayerConstants.PlayerState.PLAYING && seeking) {
                seeking = false;
                Log.e(TAG, "seek complete");
                if (listener != null) {
                    listener.onSeekFinished();
                }
            }
            if (state == PlayerConstants.PlayerState.BUFFERING) {
                Log.e(TAG, "is buffering");
                buffering = true;
                if (listener != null) {
                    listener.onBuffering();
                }
            }
            if (state == PlayerConstants.PlayerState.ENDED) {
                Log.e(TAG, "play ended");
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }
    }

    /**
     * Re-posts itself every second and clears tracking, so the next onCurrentSecond removes it and
     * posts it again a second later: a tick queued for 2000 ms moves to 2200 ms if a report
     * arrives at 1200 ms.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTick();
            }
            tracking = false;
            handler.postDelayed(tickRunnable, 1000L);
        }
    };

    public void play() {
        if (youTubePlayer == null) {
            return;
        }
        Log.e(TAG, "start");
        youTubePlayer.play();
    }

    /**
     * pos is in seconds, like getCurrentTime, and is widened to the float the player takes.
     */
    public void seekTo(long pos) {
        if (youTubePlayer == null) {
            return;
        }
        youTubePlayer.seekTo(pos);
        // Cleared by the next PLAYING state, which also reports onSeekFinished.
        seeking = true;
    }

    public void loadVideo(String url) {
        Log.e(TAG, "load video：" + url + ",youTubePlayer:" + youTubePlayer);
        if (youTubePlayer == null) {
            return;
        }
        // Posted so that onStop and loadVideo run later on the handler's thread. loadVideo loads the
        // video and plays it from 0 seconds.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStop();
                }
                // Runs only after the posted onStop. started is not cleared here, so onStart fires
                // again only if the caller also calls reset.
                youTubePlayer.loadVideo(url, 0);
            }
        });
    }

    public void pause() {
        if (youTubePlayer == null) {
            return;
        }
        Log.e(TAG, "pause");
        youTubePlayer.pause();
    }

    /**
     * Ends the tick loop; since tracking is cleared, the next onCurrentSecond starts it again.
     */
    public void stopTracking() {
        handler.removeCallbacks(tickRunnable);
        tracking = false;
    }

    /**
     * Rearms onStart for the next PLAYING state; playing, position, duration and a running tick
     * loop are left as they are.
     */
    public void reset() {
        started = false;
        seeking = false;
        buffering = false;
        tracking = false;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * True once onReady has stored the player, which is also when the control methods start
     * acting.
     */
    public boolean isReady() {
        return youTubePlayer != null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
