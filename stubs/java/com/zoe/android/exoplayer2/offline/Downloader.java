// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.offline;

import java.io.IOException;

/** Downloads one piece of media into a cache. */
public interface Downloader {

    /** Downloads what is missing; blocks until done, cancelled or failed. */
    void download() throws InterruptedException, IOException;

    /** Makes a running download() stop. */
    void cancel();

    long getDownloadedBytes();

    /** 0 to 100, or -1 when not known. */
    float getDownloadPercentage();

    /** Removes the media from the cache. */
    void remove() throws InterruptedException;
}
