// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import android.os.SystemClock;

/** Estimates the network bitrate from the transfers it is told about. */
public class DefaultBandwidthMeter implements TransferListener {
    private int streamCount;
    private long startTimeMs;
    private long bytes;
    private long bitrateEstimate = -1;

    /** Bits per second, or -1 before the first network transfer ends. */
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (isNetwork && streamCount++ == 0) {
            startTimeMs = SystemClock.elapsedRealtime();
            bytes = 0;
        }
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        if (isNetwork) {
            bytes += bytesTransferred;
        }
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork || streamCount == 0) {
            return;
        }
        long elapsedMs = SystemClock.elapsedRealtime() - startTimeMs;
        if (elapsedMs > 0 && bytes > 0) {
            bitrateEstimate = bytes * 8000 / elapsedMs;
        }
        if (--streamCount > 0) {
            startTimeMs = SystemClock.elapsedRealtime();
            bytes = 0;
        }
    }
}
