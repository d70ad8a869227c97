// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import android.net.Uri;

import com.zoe.android.exoplayer2.C;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** A local source read through an InputStream from the start of the resource. */
abstract class InputStreamDataSource extends BaseDataSource {
    private Uri uri;
    private InputStream in;
    private long bytesRemaining;
    private boolean opened;
    /** Set by openStream when the resource's length is known. */
    protected long streamLength;

    InputStreamDataSource() {
        super(false);
    }

    protected abstract InputStream openStream(DataSpec dataSpec) throws IOException;

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        streamLength = C.LENGTH_UNSET;
        in = openStream(dataSpec);
        // Skipping goes on in steps, falling back to single-byte reads, until the position is
        // reached; ExoPlayer's raw resource source makes one skip call and throws EOFException
        // when it falls short.
        for (long skip = dataSpec.absoluteStreamPosition; skip > 0; ) {
            long skipped = in.skip(skip);
            if (skipped <= 0) {
                if (in.read() < 0) throw new EOFException();
                skipped = 1;
            }
            skip -= skipped;
        }
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                : streamLength == C.LENGTH_UNSET ? C.LENGTH_UNSET : streamLength - dataSpec.absoluteStreamPosition;
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) return 0;
        if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
        int toRead = bytesRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(bytesRemaining, readLength);
        int read = in.read(buffer, offset, toRead);
        if (read == -1) {
            if (bytesRemaining != C.LENGTH_UNSET) throw new EOFException();
            return C.RESULT_END_OF_INPUT;
        }
        if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
        bytesTransferred(read);
        return read;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final void close() throws IOException {
        uri = null;
        try {
            if (in != null) in.close();
        } finally {
            in = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }
}
