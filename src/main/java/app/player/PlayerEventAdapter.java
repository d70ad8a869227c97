package app.player;

import com.zoe.player.PlayerEvent;
import com.zoe.player.PlayerListener;

/**
 * Empty bodies or the defaults cover PlayerListener, so subclasses override only what they use.
 */
public abstract class PlayerEventAdapter implements PlayerListener {

    @Override
    public void onPreparing() {

    }

    @Override
    public void onPlayStateChanged(PlayerEvent er) {
        PlayerListener.super.onPlayStateChanged(er);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        PlayerListener.super.onVideoSizeChanged(width, height);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onCompletion() {

    }
}
