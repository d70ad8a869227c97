// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Reads an APK asset: asset:///path or file:///android_asset/path. */
public final class AssetDataSource extends InputStreamDataSource {
    private final AssetManager assetManager;

    public AssetDataSource(Context context) {
        assetManager = context.getAssets();
    }

    @Override
    protected InputStream openStream(DataSpec dataSpec) throws IOException {
        String path = dataSpec.uri.getPath();
        if (path.startsWith("/android_asset/")) {
            path = path.substring(15);
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }
        InputStream in = assetManager.open(path, AssetManager.ACCESS_RANDOM);
        streamLength = in.available();
        return in;
    }
}
