// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.offline;

import app.download.StreamKey;

import java.util.List;

/** A manifest that can be narrowed to some of its streams. */
public interface FilterableManifest<T> {
    T copy(List<StreamKey> streamKeys);
}
