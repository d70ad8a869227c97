package app.tv.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;

/**
 * Helpers for reading response bodies that the server sent gzip-compressed.
 */
public class ResponseUtils {

    /**
     * True when the Content-Encoding header names gzip.
     */
    public static boolean isGzipped(Headers headers) {
        String encoding = headers.get("Content-Encoding");
        return encoding != null && encoding.toLowerCase().contains("gzip");
    }

    /**
     * Inflates gzip data. Bytes that are not valid gzip give an IOException.
     */
    public static byte[] gunzip(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
