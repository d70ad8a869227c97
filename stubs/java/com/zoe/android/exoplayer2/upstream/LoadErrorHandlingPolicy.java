// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import java.io.IOException;

/** Decides how loads that fail are retried or their tracks excluded. */
public interface LoadErrorHandlingPolicy {

    /** How long to exclude the track, in ms; -9223372036854775807 (unset) not to. */
    long getBlacklistDurationMsFor(int dataType, long loadDurationMs, IOException exception, int errorCount);

    /** How long to wait before retrying, in ms; C.TIME_UNSET not to retry. */
    long getRetryDelayMsFor(int dataType, long loadDurationMs, IOException exception, int errorCount);

    int getMinimumLoadableRetryCount(int dataType);
}
