// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import androidx.annotation.Nullable;

/** Makes DefaultHttpDataSources, 8 s timeouts unless given. */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    @Nullable
    private final TransferListener listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    public DefaultHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener) {
        this(userAgent, listener, 8000, 8000, false);
    }

    public DefaultHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener,
                                        int connectTimeoutMillis, int readTimeoutMillis,
                                        boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public DefaultHttpDataSource createDataSource() {
        // No default request properties are passed here; ExoPlayer's factory passes its own shared
        // set, which callers can fill before sources are made.
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource(userAgent, null,
                connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, null);
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
