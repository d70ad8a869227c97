// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream.cache;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.zoe.android.exoplayer2.C;
import com.zoe.android.exoplayer2.upstream.DataSpec;
import com.zoe.android.exoplayer2.util.PriorityTaskManager;
import com.zoe.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/** Caching helpers: keys, what is cached of a DataSpec, caching it, removing a key. */
public final class CacheUtil {

    /** Bytes of a DataSpec found in the cache and newly written to it. */
    public static class CachingCounters {
        public volatile long alreadyCachedBytes;
        public volatile long newlyCachedBytes;
        /** The DataSpec's length, C.LENGTH_UNSET while not known. */
        public volatile long contentLength = C.LENGTH_UNSET;
    }

    private CacheUtil() {
    }

    public static String generateKey(Uri uri) {
        return uri.toString();
    }

    public static String getKey(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : generateKey(dataSpec.uri);
    }

    private static long lengthLeft(DataSpec dataSpec, Cache cache, String key) {
        if (dataSpec.length != C.LENGTH_UNSET) return dataSpec.length;
        long contentLength = cache.getContentLength(key);
        return contentLength == C.LENGTH_UNSET ? C.LENGTH_UNSET : contentLength - dataSpec.absoluteStreamPosition;
    }

    /** Fills counters with what the cache holds of dataSpec. */
    public static void getCached(DataSpec dataSpec, Cache cache, CachingCounters counters) {
        String key = getKey(dataSpec);
        long start = dataSpec.absoluteStreamPosition;
        long left = lengthLeft(dataSpec, cache, key);
        counters.contentLength = left;
        counters.alreadyCachedBytes = 0;
        counters.newlyCachedBytes = 0;
        while (left != 0) {
            long blockLength = cache.getCachedLength(key, start, left != C.LENGTH_UNSET ? left : Long.MAX_VALUE);
            if (blockLength > 0) {
                counters.alreadyCachedBytes += blockLength;
            } else {
                blockLength = -blockLength;
                if (blockLength == Long.MAX_VALUE) return;
            }
            start += blockLength;
            if (left != C.LENGTH_UNSET) left -= blockLength;
        }
    }

    /**
     * Reads the regions of dataSpec that are not cached through dataSource (a CacheDataSource
     * writing to cache), waiting on priorityTaskManager before each.
     *
     * @throws InterruptedException when isCanceled is set or the thread is interrupted
     * @throws EOFException if enableEOFException and the data ends before the known length
     */
    public static void cache(DataSpec dataSpec, Cache cache, CacheDataSource dataSource, byte[] buffer,
                             @Nullable PriorityTaskManager priorityTaskManager, int priority,
                             @Nullable CachingCounters counters, @Nullable AtomicBoolean isCanceled,
                             boolean enableEOFException) throws IOException, InterruptedException {
        if (counters == null) counters = new CachingCounters();
        getCached(dataSpec, cache, counters);
        String key = getKey(dataSpec);
        long start = dataSpec.absoluteStreamPosition;
        long left = lengthLeft(dataSpec, cache, key);
        while (left != 0) {
            if (isCanceled != null && isCanceled.get()) throw new InterruptedException();
            long blockLength = cache.getCachedLength(key, start, left != C.LENGTH_UNSET ? left : Long.MAX_VALUE);
            if (blockLength <= 0) {
                blockLength = -blockLength;
                long length = blockLength == Long.MAX_VALUE ? C.LENGTH_UNSET : blockLength;
                if (priorityTaskManager != null) priorityTaskManager.proceed(priority);
                long read = readAndDiscard(new DataSpec(dataSpec.uri, start, length, key), dataSource, buffer, isCanceled, counters);
                if (read < blockLength) {
                    if (enableEOFException && left != C.LENGTH_UNSET) throw new EOFException();
                    if (counters.contentLength == C.LENGTH_UNSET) counters.contentLength = start - dataSpec.absoluteStreamPosition + read;
                    return;
                }
            }
            start += blockLength;
            if (left != C.LENGTH_UNSET) left -= blockLength;
        }
    }

    private static long readAndDiscard(DataSpec spec, CacheDataSource dataSource, byte[] buffer,
                                       @Nullable AtomicBoolean isCanceled, CachingCounters counters)
            throws IOException, InterruptedException {
        try {
            dataSource.open(spec);
            long totalRead = 0;
            while (spec.length == C.LENGTH_UNSET || totalRead < spec.length) {
                if (Thread.interrupted() || (isCanceled != null && isCanceled.get())) throw new InterruptedException();
                int toRead = spec.length == C.LENGTH_UNSET ? buffer.length : (int) Math.min(buffer.length, spec.length - totalRead);
                int read = dataSource.read(buffer, 0, toRead);
                if (read == C.RESULT_END_OF_INPUT) break;
                totalRead += read;
                counters.newlyCachedBytes += read;
            }
            return totalRead;
        } finally {
            Util.closeQuietly(dataSource);
        }
    }

    /** Removes every span of key. */
    public static void remove(Cache cache, String key) {
        for (CacheSpan span : cache.getCachedSpans(key)) {
            cache.removeSpan(span);
        }
    }
}
