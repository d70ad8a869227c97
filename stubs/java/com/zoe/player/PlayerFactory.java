// Stand-in for the video player engine (com.zoe.player, the maker's library, not served):
// the members this app calls.
package com.zoe.player;

import android.content.Context;

/**
 * Builds players. This stand-in has one engine, over the host's android.media.MediaPlayer.
 */
public class PlayerFactory {
    private static final PlayerFactory INSTANCE = new PlayerFactory();

    public static PlayerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param retryLimit the engine's own reopen limit; this stand-in reports every error to the
     *                   listener at once and leaves retries to it
     */
    public VideoPlayer createPlayer(Context context, PlayerListener listener, int retryLimit, PlayerOptions options) {
        return new VideoPlayer(context, listener, options);
    }
}
