// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.zoe.android.exoplayer2.C;

import java.net.Proxy;

/** A region of data to read. The fork adds the proxy to read it through, set by the opener. */
public final class DataSpec {
    public final Uri uri;
    public final long absoluteStreamPosition;
    /** C.LENGTH_UNSET for "to the end". */
    public final long length;
    /** The cache key, or null to use the URI. */
    @Nullable
    public final String key;

    public boolean useProxy;
    public String proxyHost;
    public int proxyPort;
    public Proxy.Type proxyType = Proxy.Type.HTTP;

    public DataSpec(Uri uri) {
        this(uri, 0, C.LENGTH_UNSET, null);
    }

    public DataSpec(Uri uri, long absoluteStreamPosition, long length, @Nullable String key) {
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.length = length;
        this.key = key;
    }
}
