// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2;

/** Constants. */
public final class C {
    /** A length that is not known. */
    public static final int LENGTH_UNSET = -1;
    /** What a read returns at the end of the data. */
    public static final int RESULT_END_OF_INPUT = -1;

    private C() {
    }
}
