// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2;

import java.io.IOException;

/** Data that could not be parsed. */
public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
