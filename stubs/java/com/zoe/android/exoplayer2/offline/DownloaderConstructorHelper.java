// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.offline;

import android.net.Uri;

import com.zoe.android.exoplayer2.upstream.DataSource;
import com.zoe.android.exoplayer2.upstream.DataSpec;
import com.zoe.android.exoplayer2.upstream.FileDataSource;
import com.zoe.android.exoplayer2.upstream.TransferListener;
import com.zoe.android.exoplayer2.upstream.cache.Cache;
import com.zoe.android.exoplayer2.upstream.cache.CacheDataSink;
import com.zoe.android.exoplayer2.upstream.cache.CacheDataSource;
import com.zoe.android.exoplayer2.util.PriorityTaskManager;

import java.io.IOException;

/** What a Downloader needs: the cache, sources over it, and the download priority manager. */
public final class DownloaderConstructorHelper {
    private static final long MAX_CACHE_FILE_SIZE = 2 * 1024 * 1024;

    /** The upstream of an offline source: all data must come from the cache. */
    private static final DataSource OFFLINE = new DataSource() {
        @Override
        public void addTransferListener(TransferListener transferListener) {
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            throw new IOException("Not in the cache: " + dataSpec.uri);
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Uri getUri() {
            return null;
        }

        @Override
        public void close() {
        }
    };

    private final Cache cache;
    private final DataSource.Factory upstreamFactory;
    private final PriorityTaskManager priorityTaskManager = new PriorityTaskManager();

    public DownloaderConstructorHelper(Cache cache, DataSource.Factory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    public Cache getCache() {
        return cache;
    }

    public PriorityTaskManager getPriorityTaskManager() {
        return priorityTaskManager;
    }

    /** @param offline true for a source that reads the cache only */
    public CacheDataSource buildCacheDataSource(boolean offline) {
        if (offline) {
            return new CacheDataSource(cache, OFFLINE, new FileDataSource(), null, CacheDataSource.FLAG_BLOCK_ON_CACHE, null);
        }
        return new CacheDataSource(cache, upstreamFactory.createDataSource(), new FileDataSource(),
                new CacheDataSink(cache, MAX_CACHE_FILE_SIZE), CacheDataSource.FLAG_BLOCK_ON_CACHE, null);
    }
}
