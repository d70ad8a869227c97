// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoe.android.exoplayer2.C;

import java.io.File;

/** A region of a key's data: cached in a file, or a hole (file null). */
public class CacheSpan implements Comparable<CacheSpan> {
    public final String key;
    public final long position;
    /** C.LENGTH_UNSET for an open-ended hole. */
    public final long length;
    public final boolean isCached;
    @Nullable
    public final File file;
    public final long lastAccessTimestamp;

    public CacheSpan(String key, long position, long length, long lastAccessTimestamp, @Nullable File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.isCached = file != null;
        this.file = file;
        this.lastAccessTimestamp = lastAccessTimestamp;
    }

    public boolean isOpenEnded() {
        return length == C.LENGTH_UNSET;
    }

    @Override
    public int compareTo(@NonNull CacheSpan another) {
        return Long.compare(position, another.position);
    }
}
