// Stand-in for the video player engine (com.zoe.player, the maker's library, not served):
// the members this app calls.
package com.zoe.player;

import android.view.SurfaceView;

/**
 * Where a player renders and how: the host's SurfaceView, a scale mode, and whether subtitle
 * tracks are loaded.
 */
public class PlayerOptions {
    public final SurfaceView surfaceView;
    public final int scaleMode;
    public final boolean subtitleEnabled;

    public PlayerOptions(SurfaceView surfaceView, int scaleMode, boolean subtitleEnabled) {
        this.surfaceView = surfaceView;
        this.scaleMode = scaleMode;
        this.subtitleEnabled = subtitleEnabled;
    }

    public PlayerOptions(SurfaceView surfaceView) {
        this(surfaceView, 1, false);
    }
}
