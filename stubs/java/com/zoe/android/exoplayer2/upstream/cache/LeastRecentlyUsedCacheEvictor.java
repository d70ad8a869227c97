// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream.cache;

import com.zoe.android.exoplayer2.C;

import java.util.TreeSet;

/** Keeps a cache under maxBytes by removing the spans read or written longest ago. */
public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxBytes;
    private final TreeSet<CacheSpan> leastRecentlyUsed = new TreeSet<>((a, b) -> {
        int c = Long.compare(a.lastAccessTimestamp, b.lastAccessTimestamp);
        if (c == 0) c = a.key.compareTo(b.key);
        return c != 0 ? c : Long.compare(a.position, b.position);
    });
    private long currentSize;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        if (length != C.LENGTH_UNSET) {
            evictCache(cache, length);
        }
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
        leastRecentlyUsed.add(span);
        currentSize += span.length;
        evictCache(cache, 0);
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
        if (leastRecentlyUsed.remove(span)) {
            currentSize -= span.length;
        }
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        onSpanRemoved(cache, oldSpan);
        onSpanAdded(cache, newSpan);
    }

    private void evictCache(Cache cache, long requiredSpace) {
        while (currentSize + requiredSpace > maxBytes && !leastRecentlyUsed.isEmpty()) {
            CacheSpan oldest = leastRecentlyUsed.first();
            cache.removeSpan(oldest);
            // A span the cache no longer held is dropped here too.
            onSpanRemoved(cache, oldest);
        }
    }
}
