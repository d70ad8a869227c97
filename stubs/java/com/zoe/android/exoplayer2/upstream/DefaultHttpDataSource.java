// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.zoe.android.exoplayer2.C;
import com.zoe.android.exoplayer2.util.Predicate;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Proxy;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An HTTP source over HttpURLConnection, reading a DataSpec's range (through the spec's proxy when
 * it says so).
 */
public class DefaultHttpDataSource extends BaseDataSource implements HttpDataSource {
    private static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    @Nullable
    private final Predicate<String> contentTypePredicate;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    @Nullable
    private final RequestProperties defaultRequestProperties;

    private HttpURLConnection connection;
    private InputStream in;
    private boolean opened;
    private long bytesToSkip;
    private long bytesRemaining;

    public DefaultHttpDataSource(String userAgent, @Nullable Predicate<String> contentTypePredicate,
                                 int connectTimeoutMillis, int readTimeoutMillis,
                                 boolean allowCrossProtocolRedirects,
                                 @Nullable RequestProperties defaultRequestProperties) {
        super(true);
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.defaultRequestProperties = defaultRequestProperties;
    }

    @Deprecated
    public DefaultHttpDataSource(String userAgent, @Nullable Predicate<String> contentTypePredicate,
                                 @Nullable TransferListener listener, int connectTimeoutMillis,
                                 int readTimeoutMillis, boolean allowCrossProtocolRedirects,
                                 @Nullable RequestProperties defaultRequestProperties) {
        this(userAgent, contentTypePredicate, connectTimeoutMillis, readTimeoutMillis,
                allowCrossProtocolRedirects, defaultRequestProperties);
        if (listener != null) {
            addTransferListener(listener);
        }
    }

    @Override
    public Uri getUri() {
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection == null ? Collections.<String, List<String>>emptyMap() : connection.getHeaderFields();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        int responseCode;
        try {
            connection = connect(dataSpec);
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            closeConnection();
            throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec);
        }
        if (responseCode < 200 || responseCode > 299) {
            Map<String, List<String>> headers = connection.getHeaderFields();
            closeConnection();
            throw new InvalidResponseCodeException(responseCode, headers, dataSpec);
        }
        String contentType = connection.getContentType();
        if (contentTypePredicate != null && !contentTypePredicate.evaluate(contentType)) {
            closeConnection();
            // A content type the predicate rejects gives a plain HttpDataSourceException here,
            // where ExoPlayer throws its InvalidContentTypeException subclass.
            throw new HttpDataSourceException("Invalid content type: " + contentType, null, dataSpec);
        }
        // A server that ignores the Range header answers 200 from byte 0.
        bytesToSkip = responseCode == 200 ? dataSpec.absoluteStreamPosition : 0;
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesRemaining = dataSpec.length;
        } else {
            // Only Content-Length is read here; ExoPlayer's source also reads Content-Range and
            // reconciles the two when working out the remaining length.
            long contentLength = parseLong(connection.getHeaderField("Content-Length"));
            bytesRemaining = contentLength == C.LENGTH_UNSET ? C.LENGTH_UNSET : contentLength - bytesToSkip;
        }
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            closeConnection();
            throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec);
        }
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    private HttpURLConnection connect(DataSpec dataSpec) throws IOException {
        URL url = new URL(dataSpec.uri.toString());
        for (int redirects = 0; redirects <= MAX_REDIRECTS; redirects++) {
            HttpURLConnection c = (HttpURLConnection) (dataSpec.useProxy
                    ? url.openConnection(new Proxy(dataSpec.proxyType,
                    new InetSocketAddress(dataSpec.proxyHost, dataSpec.proxyPort)))
                    : url.openConnection());
            c.setConnectTimeout(connectTimeoutMillis);
            c.setReadTimeout(readTimeoutMillis);
            if (defaultRequestProperties != null) {
                for (Map.Entry<String, String> e : defaultRequestProperties.getSnapshot().entrySet()) {
                    c.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            if (dataSpec.absoluteStreamPosition != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String range = "bytes=" + dataSpec.absoluteStreamPosition + "-";
                if (dataSpec.length != C.LENGTH_UNSET) {
                    range += dataSpec.absoluteStreamPosition + dataSpec.length - 1;
                }
                c.setRequestProperty("Range", range);
            }
            c.setRequestProperty("User-Agent", userAgent);
            // Identity encoding is always asked for here, unlike ExoPlayer, which leaves this
            // header out when the spec allows gzip.
            c.setRequestProperty("Accept-Encoding", "identity");
            // HttpURLConnection follows redirects only within one protocol; across http and https
            // they are followed here.
            c.setInstanceFollowRedirects(!allowCrossProtocolRedirects);
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            if (!allowCrossProtocolRedirects || location == null
                    || (code != 300 && code != 301 && code != 302 && code != 303 && code != 307 && code != 308)) {
                return c;
            }
            c.disconnect();
            // The Location is followed whatever its scheme here; ExoPlayer accepts only http and
            // https redirects and otherwise throws a ProtocolException.
            url = new URL(url, location);
        }
        throw new NoRouteToHostException("Too many redirects");
    }

    private static long parseLong(String value) {
        try {
            return value == null ? C.LENGTH_UNSET : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return C.LENGTH_UNSET;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        while (bytesToSkip > 0) {
            int skipped = in.read(buffer, offset, (int) Math.min(bytesToSkip, readLength));
            if (skipped == -1) throw new EOFException();
            bytesToSkip -= skipped;
            bytesTransferred(skipped);
        }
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
    public void close() throws IOException {
        try {
            if (in != null) in.close();
        } finally {
            in = null;
            closeConnection();
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    private void closeConnection() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
