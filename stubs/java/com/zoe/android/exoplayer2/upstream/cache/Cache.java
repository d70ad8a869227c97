// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.NavigableSet;
import java.util.Set;

/**
 * Spans of data stored per key. A writer locks a key's hole span, writes files with startFile and
 * commitFile, then releases the hole.
 */
public interface Cache {

    class CacheException extends IOException {
        public CacheException(String message) {
            super(message);
        }

        public CacheException(Throwable cause) {
            super(cause);
        }
    }

    /** Frees the cache folder for another instance. */
    void release();

    Set<String> getKeys();

    NavigableSet<CacheSpan> getCachedSpans(String key);

    /** The bytes held. */
    long getCacheSpace();

    /** The cached span at position, or the hole there, locked; waits while another writer holds the key. */
    CacheSpan startReadWrite(String key, long position) throws InterruptedException, CacheException;

    /** As startReadWrite, but null instead of waiting. */
    @Nullable
    CacheSpan startReadWriteNonBlocking(String key, long position) throws CacheException;

    File startFile(String key, long position, long maxLength) throws CacheException;

    void commitFile(File file) throws CacheException;

    void releaseHoleSpan(CacheSpan holeSpan);

    void removeSpan(CacheSpan span);

    /**
     * The length cached from position on (up to length), or minus the length of the hole there.
     */
    long getCachedLength(String key, long position, long length);

    void setContentLength(String key, long length) throws CacheException;

    /** The whole content's length, or C.LENGTH_UNSET. */
    long getContentLength(String key);
}
