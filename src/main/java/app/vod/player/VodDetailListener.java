package app.vod.player;

import app.vod.detail.VodDetailHelper;

/**
 * Told when a new VOD detail has been loaded.
 */
public interface VodDetailListener {
    void onDetailChanged(VodDetailHelper vodInfo);
}
