// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import android.util.Base64;

import com.zoe.android.exoplayer2.ParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

/** Reads the data of a data: URI (RFC 2397), base64 or percent-encoded. */
public final class DataSchemeDataSource extends InputStreamDataSource {

    @Override
    protected InputStream openStream(DataSpec dataSpec) throws IOException {
        String uri = dataSpec.uri.toString();
        int comma = uri.indexOf(',');
        if (comma == -1) {
            throw new ParserException("Unexpected URI format: " + uri);
        }
        String data = uri.substring(comma + 1);
        byte[] bytes;
        try {
            bytes = uri.substring(0, comma).contains(";base64")
                    ? Base64.decode(data, Base64.DEFAULT) : URLDecoder.decode(data, "US-ASCII").getBytes("US-ASCII");
        } catch (IllegalArgumentException e) {
            throw new ParserException("Error while parsing data: " + e.getMessage());
        }
        streamLength = bytes.length;
        return new ByteArrayInputStream(bytes);
    }
}
