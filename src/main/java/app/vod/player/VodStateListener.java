package app.vod.player;

/**
 * Told when the list reached a state where the next page may be loaded.
 */
public interface VodStateListener {
    void onStateChanged();
}
