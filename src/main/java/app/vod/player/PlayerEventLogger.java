package app.vod.player;

import com.google.android.youtube.player.YouTubePlayer;

import app.util.Logger;

/**
 * Logs the state changes of a YouTube player. Subclasses hook in when a video has loaded
 * (onVideoStart) and when it starts playing (onOverlayDisable).
 */
public class PlayerEventLogger implements YouTubePlayer.PlayerStateChangeListener {

    public void onVideoStart(String videoId) {
        Logger.log("youtube video loaded:" + videoId);
    }

    public void onOverlayDisable() {
    }

    @Override
    public void onLoading() {
        Logger.log("youtube loading");
    }

    @Override
    public void onLoaded(String videoId) {
        onVideoStart(videoId);
    }

    @Override
    public void onAdStarted() {
        Logger.log("youtube ad started");
    }

    @Override
    public void onVideoStarted() {
        Logger.log("youtube video started");
        onOverlayDisable();
    }

    @Override
    public void onVideoEnded() {
        Logger.log("youtube video ended");
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
        Logger.log("youtube error:" + reason);
    }
}
