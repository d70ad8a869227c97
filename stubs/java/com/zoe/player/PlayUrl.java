// Stand-in for the video player engine (com.zoe.player, the maker's library, not served):
// the members this app calls.
package com.zoe.player;

import java.util.Collections;
import java.util.List;

/**
 * What to play: one URL, or a list played one after another, with optional subtitle file URLs
 * (SRT) and a start position in ms.
 */
public class PlayUrl {
    public final List<String> urls;
    public final List<String> subtitleSources;
    public int startPosition;

    public PlayUrl(String url, List<String> subtitleSources) {
        this.urls = Collections.singletonList(url);
        this.subtitleSources = subtitleSources == null ? Collections.<String>emptyList() : subtitleSources;
    }

    public PlayUrl(String url) {
        this(url, null);
    }

    public PlayUrl(List<String> urls) {
        this.urls = urls;
        this.subtitleSources = Collections.emptyList();
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
