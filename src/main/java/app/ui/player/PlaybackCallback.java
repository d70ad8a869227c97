package app.ui.player;

/**
 * What YouTubePlayerController reports about playback, on the thread of its handler.
 */
public interface PlaybackCallback {
    /** The first PLAYING state after construction or reset(). */
    void onStart();

    void onBuffering();

    /** Every second while the playback time advances. */
    void onTick();

    /** A new video is about to be cued, so the shown state starts over. */
    void onStop();

    void onError(Exception e, int errorId);

    /** The video reached its end. */
    void onEnd();

    /** Playing again after buffering. */
    void onReady();

    /** The first PLAYING state after seekTo. */
    void onSeekFinished();
}
