// Stand-in for the video player engine (com.zoe.player, the maker's library, not served):
// the members this app calls.
package com.zoe.player;

/**
 * A subtitle cue: its text and where it sits (0 top, 1 centre, 2 bottom).
 */
public class PlayerEvent {
    private final String text;
    private final int alignment;

    public PlayerEvent(String text, int alignment) {
        this.text = text;
        this.alignment = alignment;
    }

    public String getText() {
        return text;
    }

    public int getAlignment() {
        return alignment;
    }
}
