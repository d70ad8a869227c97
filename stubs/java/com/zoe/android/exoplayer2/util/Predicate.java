// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.util;

/** Tells whether an input passes. */
public interface Predicate<T> {
    boolean evaluate(T input);
}
