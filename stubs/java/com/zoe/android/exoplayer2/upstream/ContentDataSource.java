// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads a content:// URI through the ContentResolver. */
public final class ContentDataSource extends InputStreamDataSource {
    private final ContentResolver resolver;

    public ContentDataSource(Context context) {
        resolver = context.getContentResolver();
    }

    @Override
    protected InputStream openStream(DataSpec dataSpec) throws IOException {
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(dataSpec.uri, "r");
        if (fd == null) {
            throw new FileNotFoundException("Could not open file descriptor for: " + dataSpec.uri);
        }
        streamLength = fd.getLength();
        return fd.createInputStream();
    }
}
