package app.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, skipping nulls and ignoring close errors.
 */
public class StreamCloser {

    public static void closeAll(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException e) {
                // nothing more can be done with a stream that does not close
            }
        }
    }
}
