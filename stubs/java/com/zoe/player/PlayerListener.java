// Stand-in for the video player engine (com.zoe.player, the maker's library, not served):
// the members this app calls.
package com.zoe.player;

/**
 * Callbacks of a player, on the main thread. Every callback does nothing unless overridden.
 */
public interface PlayerListener {

    /** The source is being opened. */
    default void onPreparing() {
    }

    /** The source is open and the duration known. */
    default void onPrepared() {
    }

    /** Playback has started. */
    default void onPlayStart() {
    }

    /** Playback was stopped or the player released. */
    default void onPlayStop() {
    }

    default void onBufferingStart() {
    }

    default void onBufferingEnd() {
    }

    /** The end of the source was reached. */
    default void onCompletion() {
    }

    /** About once a second while playing. */
    default void onProgressUpdate() {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    /** A subtitle cue, or null when the shown one ends. */
    default void onPlayStateChanged(PlayerEvent event) {
    }

    default void onError(Exception e, int code) {
    }
}
