// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

/** Reads a raw resource: rawresource:///id. */
public final class RawResourceDataSource extends InputStreamDataSource {
    private final Resources resources;

    public RawResourceDataSource(Context context) {
        resources = context.getResources();
    }

    @Override
    protected InputStream openStream(DataSpec dataSpec) throws IOException {
        int id;
        try {
            id = Integer.parseInt(dataSpec.uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new IOException("Resource identifier must be an integer: " + dataSpec.uri);
        }
        AssetFileDescriptor fd = resources.openRawResourceFd(id);
        streamLength = fd.getLength();
        return fd.createInputStream();
    }
}
