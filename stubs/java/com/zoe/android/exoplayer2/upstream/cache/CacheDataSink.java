// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream.cache;

import com.zoe.android.exoplayer2.C;
import com.zoe.android.exoplayer2.upstream.DataSink;
import com.zoe.android.exoplayer2.upstream.DataSpec;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes a DataSpec's data into a cache, in files of at most maxCacheFileSize bytes. */
public final class CacheDataSink implements DataSink {
    private final Cache cache;
    private final long maxCacheFileSize;
    private DataSpec dataSpec;
    private File file;
    private OutputStream out;
    private long outputBytesWritten;
    private long dataSpecBytesWritten;

    public CacheDataSink(Cache cache, long maxCacheFileSize) {
        this.cache = cache;
        this.maxCacheFileSize = maxCacheFileSize;
    }

    @Override
    public void open(DataSpec dataSpec) throws IOException {
        // Specs of unknown length are cached here too; ExoPlayer's sink writes nothing for them
        // unless the spec allows caching unknown lengths.
        this.dataSpec = dataSpec;
        dataSpecBytesWritten = 0;
        openNextOutputStream();
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        for (int written = 0; written < length; ) {
            if (outputBytesWritten == maxCacheFileSize) {
                closeCurrentOutputStream();
                openNextOutputStream();
            }
            int n = (int) Math.min(length - written, maxCacheFileSize - outputBytesWritten);
            out.write(buffer, offset + written, n);
            written += n;
            outputBytesWritten += n;
            dataSpecBytesWritten += n;
        }
    }

    @Override
    public void close() throws IOException {
        closeCurrentOutputStream();
    }

    private void openNextOutputStream() throws IOException {
        long maxLength = dataSpec.length == C.LENGTH_UNSET ? maxCacheFileSize
                : Math.min(dataSpec.length - dataSpecBytesWritten, maxCacheFileSize);
        file = cache.startFile(CacheUtil.getKey(dataSpec), dataSpec.absoluteStreamPosition + dataSpecBytesWritten, maxLength);
        out = new BufferedOutputStream(new FileOutputStream(file));
        outputBytesWritten = 0;
    }

    private void closeCurrentOutputStream() throws IOException {
        if (out == null) return;
        boolean success = false;
        try {
            // The file is closed without syncing it to disk first, which ExoPlayer's sink does by
            // default.
            out.close();
            success = true;
        } finally {
            out = null;
            File written = file;
            file = null;
            if (success) {
                cache.commitFile(written);
            } else {
                written.delete();
            }
        }
    }
}
