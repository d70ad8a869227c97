/*
 * Receives playback failure, retry requests and source-switch notices.
 */
package app.player;

public interface PlayErrorCallback {
    void error();

    void retryPlayback();

    void onSourceSwitched();
}
