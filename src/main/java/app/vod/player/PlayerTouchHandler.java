package app.vod.player;

import com.lornevik.vod.ui.widget.YoutubeVideoPlayView;

/**
 * Keeps the shared short video player that a list layout hands touches and playback to.
 */
public class PlayerTouchHandler {
    public YoutubeVideoPlayView playView;

    public void setPlayView(YoutubeVideoPlayView playView) {
        this.playView = playView;
    }
}
