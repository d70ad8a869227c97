// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream.cache;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.zoe.android.exoplayer2.C;
import com.zoe.android.exoplayer2.upstream.DataSink;
import com.zoe.android.exoplayer2.upstream.DataSource;
import com.zoe.android.exoplayer2.upstream.DataSpec;
import com.zoe.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reads cached regions from the cache and the rest from upstream, writing what it reads from
 * upstream into the cache.
 */
public final class CacheDataSource implements DataSource {
    /** Wait while another source writes the same key, instead of reading past the cache. */
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    /** After a cache error, read the rest from upstream without the cache. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    private final Cache cache;
    private final DataSource upstream;
    private final DataSource cacheReadDataSource;
    @Nullable
    private final DataSink cacheWriteDataSink;
    private final boolean blockOnCache;
    private final boolean ignoreCacheOnError;
    @Nullable
    private final EventListener eventListener;

    private DataSource currentDataSource;
    private boolean currentIsCache;
    private boolean currentWritesCache;
    private boolean currentOpenEnded;
    private CacheSpan lockedSpan;
    private boolean seenCacheError;
    private Uri uri;
    private String key;
    private long readPosition;
    private long bytesRemaining;
    private long totalCachedBytesRead;

    public CacheDataSource(Cache cache, DataSource upstream, DataSource cacheReadDataSource,
                           @Nullable DataSink cacheWriteDataSink, int flags, @Nullable EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadDataSource = cacheReadDataSource;
        this.cacheWriteDataSink = cacheWriteDataSink;
        this.blockOnCache = (flags & FLAG_BLOCK_ON_CACHE) != 0;
        this.ignoreCacheOnError = (flags & FLAG_IGNORE_CACHE_ON_ERROR) != 0;
        this.eventListener = eventListener;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        cacheReadDataSource.addTransferListener(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        key = CacheUtil.getKey(dataSpec);
        readPosition = dataSpec.absoluteStreamPosition;
        bytesRemaining = dataSpec.length;
        if (bytesRemaining == C.LENGTH_UNSET) {
            long contentLength = cache.getContentLength(key);
            if (contentLength != C.LENGTH_UNSET) {
                bytesRemaining = Math.max(contentLength - readPosition, 0);
            }
        }
        if (bytesRemaining != 0) {
            openNextSource();
        }
        return bytesRemaining;
    }

    private void openNextSource() throws IOException {
        CacheSpan span = null;
        if (!seenCacheError) {
            try {
                span = blockOnCache ? cache.startReadWrite(key, readPosition)
                        : cache.startReadWriteNonBlocking(key, readPosition);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            } catch (Cache.CacheException e) {
                if (!ignoreCacheOnError) throw e;
                seenCacheError = true;
            }
        }
        DataSpec spec;
        if (span == null) {
            // The cache is bypassed, or another source is writing this key.
            spec = new DataSpec(uri, readPosition, bytesRemaining, key);
            currentDataSource = upstream;
            currentIsCache = false;
            currentWritesCache = false;
        } else if (span.isCached) {
            long filePosition = readPosition - span.position;
            long length = span.length - filePosition;
            if (bytesRemaining != C.LENGTH_UNSET) length = Math.min(length, bytesRemaining);
            spec = new DataSpec(Uri.fromFile(span.file), filePosition, length, key);
            currentDataSource = cacheReadDataSource;
            currentIsCache = true;
            currentWritesCache = false;
        } else {
            lockedSpan = span;
            long length = span.isOpenEnded() ? bytesRemaining
                    : bytesRemaining == C.LENGTH_UNSET ? span.length : Math.min(span.length, bytesRemaining);
            spec = new DataSpec(uri, readPosition, length, key);
            currentDataSource = upstream;
            currentIsCache = false;
            currentWritesCache = cacheWriteDataSink != null;
        }
        currentOpenEnded = spec.length == C.LENGTH_UNSET;
        long resolvedLength = currentDataSource.open(spec);
        if (currentOpenEnded && resolvedLength != C.LENGTH_UNSET) {
            // The rest of the content from here: its whole length is now known.
            bytesRemaining = resolvedLength;
            currentOpenEnded = false;
            cache.setContentLength(key, readPosition + resolvedLength);
        }
        if (currentWritesCache) {
            long writeLength = currentOpenEnded ? C.LENGTH_UNSET : spec.length == C.LENGTH_UNSET ? bytesRemaining : spec.length;
            cacheWriteDataSink.open(new DataSpec(uri, readPosition, writeLength, key));
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) return 0;
        if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
        int read;
        try {
            read = currentDataSource.read(buffer, offset, readLength);
        } catch (IOException e) {
            // A failed cache read is retried from upstream within this same call; ExoPlayer's
            // source marks the cache error and rethrows, leaving the retry to the caller.
            if (!currentIsCache || !ignoreCacheOnError) throw e;
            seenCacheError = true;
            closeCurrentSource();
            openNextSource();
            return read(buffer, offset, readLength);
        }
        if (read != C.RESULT_END_OF_INPUT) {
            if (currentIsCache) totalCachedBytesRead += read;
            if (currentWritesCache) writeToCache(buffer, offset, read);
            readPosition += read;
            if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
            return read;
        }
        if (currentOpenEnded) {
            // The end of the content.
            bytesRemaining = 0;
            closeCurrentSource();
            cache.setContentLength(key, readPosition);
            return C.RESULT_END_OF_INPUT;
        }
        // The end of one cached span or hole: go on with the next region.
        closeCurrentSource();
        openNextSource();
        return read(buffer, offset, readLength);
    }

    private void writeToCache(byte[] buffer, int offset, int length) throws IOException {
        try {
            cacheWriteDataSink.write(buffer, offset, length);
        } catch (IOException e) {
            if (!ignoreCacheOnError) throw e;
            seenCacheError = true;
            currentWritesCache = false;
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return currentDataSource == upstream ? upstream.getResponseHeaders() : Collections.<String, List<String>>emptyMap();
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (eventListener != null && totalCachedBytesRead > 0) {
            eventListener.onCachedBytesRead(cache.getCacheSpace(), totalCachedBytesRead);
            totalCachedBytesRead = 0;
        }
        closeCurrentSource();
    }

    private void closeCurrentSource() throws IOException {
        if (currentDataSource == null) return;
        try {
            currentDataSource.close();
        } finally {
            currentDataSource = null;
            try {
                if (currentWritesCache) {
                    currentWritesCache = false;
                    cacheWriteDataSink.close();
                }
            } finally {
                if (lockedSpan != null) {
                    cache.releaseHoleSpan(lockedSpan);
                    lockedSpan = null;
                }
            }
        }
    }
}
