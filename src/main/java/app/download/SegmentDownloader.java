package app.download;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.zoe.android.exoplayer2.upstream.DataSpec;
import com.zoe.android.exoplayer2.upstream.cache.Cache;
import com.zoe.android.exoplayer2.upstream.cache.CacheDataSource;
import com.zoe.android.exoplayer2.util.PriorityTaskManager;

import com.zoe.android.exoplayer2.upstream.DataSource;
import com.zoe.android.exoplayer2.upstream.cache.CacheUtil;
import com.zoe.android.exoplayer2.util.Util;
import com.zoe.android.exoplayer2.offline.Downloader;
import com.zoe.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.zoe.android.exoplayer2.offline.FilterableManifest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads media that is split into segments. Subclasses supply manifest loading and segment
 * listing; this class does the caching, the progress counters and the removal.
 */
public abstract class SegmentDownloader<M extends FilterableManifest<M>> implements Downloader {

    /**
     * Size of the one scratch buffer that is reused for every segment in a download, 128 * 1024 =
     * 131072 bytes.
     */
    public static final int BUFFER_SIZE = 128 * 1024;

    /**
     * Segments sort by start time only, so two segments with the same start time compare as equal.
     */
    public static class Segment implements Comparable<Segment> {

        /**
         * The media start time.
         */
        public final long startTimeUs;

        /**
         * The {@link DataSpec} of the segment.
         */
        public final DataSpec dataSpec;

        /**
         * @param startTimeUs The media start time.
         * @param dataSpec    The {@link DataSpec} of the segment.
         */
        public Segment(long startTimeUs, DataSpec dataSpec) {
            this.startTimeUs = startTimeUs;
            this.dataSpec = dataSpec;
        }

        @Override
        public int compareTo(@NonNull Segment other) {
            return Util.compareLong(startTimeUs, other.startTimeUs);
        }

    }

    public final Uri uri;
    public final ArrayList<StreamKey> streamKeys;

    public final Cache cache;
    public final CacheDataSource cacheOnlySource;
    public final CacheDataSource cacheReadSource;
    public final PriorityTaskManager priorityTaskManager;

    /**
     * These are volatile so that progress getters on other threads see the latest values. -1 for
     * the total means the segments have not been resolved yet.
     */
    public volatile int totalSegmentCount;
    public volatile int downloadedSegmentCount;
    public volatile long downloadedBytes;

    public final AtomicBoolean canceled;

    /**
     * @param uri               The {@link Uri} of the media to be downloaded.
     * @param streamKeys        Keys defining which streams in the media should be selected for download. If
     *                          empty, all streams are downloaded.
     * @param constructorHelper A {@link DownloaderConstructorHelper} for the cache into which the download
     *                          should be written.
     */
    public SegmentDownloader(Uri uri, List<StreamKey> streamKeys,
                             DownloaderConstructorHelper constructorHelper) {
        this.uri = uri;
        // This copies the list, so later changes to the caller's list do not change the selection.
        this.streamKeys = new ArrayList<>(streamKeys);
        this.cache = constructorHelper.getCache();
        this.cacheReadSource = constructorHelper.buildCacheDataSource(false);
        this.cacheOnlySource = constructorHelper.buildCacheDataSource(true);
        this.priorityTaskManager = constructorHelper.getPriorityTaskManager();
        // Progress reports -1 until resolveSegments sets the real count.
        this.totalSegmentCount = -1;
        this.canceled = new AtomicBoolean();
    }

    // Downloader implementation.

    @Override
    public final float getDownloadPercentage() {
        // Each volatile field is read once into a local, so the check and the division below use
        // the same values.
        int totalSegmentCount = this.totalSegmentCount;
        int downloadedSegmentCount = this.downloadedSegmentCount;
        if (totalSegmentCount == -1 || downloadedSegmentCount == -1) {
            return -1f;
        } else {
            // A manifest with no segments counts as complete rather than dividing by zero. For
            // example, 3 of 8 segments gives 37.5.
            if (totalSegmentCount != 0) {
                return (downloadedSegmentCount * 100f / totalSegmentCount);
            } else {
                return 100f;
            }
        }
    }

    @Override
    public final long getDownloadedBytes() {
        return downloadedBytes;
    }

    @Override
    public final void download() throws IOException, InterruptedException {
        // -1000 is the priority of download tasks.
        priorityTaskManager.add(-1000);
        try {
            List<Segment> segments = resolveSegments();
            // Sort segments by ascending start time.
            Collections.sort(segments);
            // One buffer and one counters object serve every segment, so no buffer is allocated
            // per segment.
            byte[] temporaryBuffer = new byte[BUFFER_SIZE];
            CacheUtil.CachingCounters cachingCounters = new CacheUtil.CachingCounters();
            for (int i = 0; i < segments.size(); i++) {
                try {
                    // Download each segment.
                    CacheUtil.cache(segments.get(i).dataSpec, cache, cacheReadSource, temporaryBuffer,
                            priorityTaskManager, -1000, cachingCounters, canceled, true);
                    // The count only grows after a segment has been fully cached, because a failed
                    // cache call throws before this line.
                    downloadedSegmentCount++;
                } finally {
                    // Bytes that were cached before a failure or cancel still count toward
                    // progress.
                    downloadedBytes += cachingCounters.newlyCachedBytes;
                }
            }
        } finally {
            priorityTaskManager.remove(-1000);
        }
    }

    @Override
    public void cancel() {
        canceled.set(true);
    }

    @Override
    public final void remove() throws InterruptedException {
        try {
            // Removal reads the manifest and the segment list through cacheOnlySource, and allows
            // the list to be incomplete.
            M manifest = loadManifest(cacheOnlySource, uri);
            List<Segment> segments = getSegments(cacheOnlySource, manifest, true);
            for (int i = 0; i < segments.size(); i++) {
                removeFromCache(segments.get(i).dataSpec.uri);
            }
        } catch (IOException e) {
            // Ignore exceptions.
        } finally {
            // Remove the manifest itself.
            removeFromCache(uri);
        }
    }

    // Internal methods.

    private List<Segment> resolveSegments()
            throws IOException, InterruptedException {
        M manifest = loadManifest(cacheReadSource, uri);
        // An empty key list keeps the whole manifest. Otherwise only the selected streams are
        // kept.
        if (!streamKeys.isEmpty()) {
            manifest = manifest.copy(streamKeys);
        }
        List<Segment> segments = getSegments(cacheReadSource, manifest, false);

        // 去缓存中查找是否存在链接为cacheKey值的segment
        CacheUtil.CachingCounters cachingCounters = new CacheUtil.CachingCounters();
        // The counters are reset here, so a repeated download() call recounts from what is in the
        // cache now.
        totalSegmentCount = segments.size();
        downloadedSegmentCount = 0;
        downloadedBytes = 0;
        // The loop walks backward so that remove(i) never shifts a segment that has not been
        // visited yet.
        for (int i = segments.size() - 1; i >= 0; i--) {
            Segment segment = segments.get(i);
            CacheUtil.getCached(segment.dataSpec, cache, cachingCounters);
            downloadedBytes += cachingCounters.alreadyCachedBytes;
            // A segment whose cached bytes equal its content length counts as done and is not
            // downloaded again. Its bytes are still added to downloadedBytes.
            if (cachingCounters.alreadyCachedBytes == cachingCounters.contentLength) {
                downloadedSegmentCount++;
                segments.remove(i);
            }
        }

        return segments;
    }

    private void removeFromCache(Uri dataUri) {
        CacheUtil.remove(cache, CacheUtil.generateKey(dataUri));
    }

    /**
     * Loads and parses the manifest.
     *
     * @param dataSource The {@link DataSource} from which the manifest should be read.
     * @param uri        The {@link Uri} of the manifest to be read.
     */
    public abstract M loadManifest(DataSource dataSource, Uri uri)
            throws IOException;

    /**
     * Returns a list of all downloadable {@link Segment}s for a given manifest.
     *
     * @param dataSource       The {@link DataSource} to load from.
     * @param manifest         The manifest containing the segments.
     * @param allowIncompleteList True when removing, false when downloading.
     */
    public abstract List<Segment> getSegments(DataSource dataSource, M manifest,
                                              boolean allowIncompleteList) throws InterruptedException, IOException;

}
