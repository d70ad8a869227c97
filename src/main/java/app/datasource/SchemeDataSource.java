/*
 * Routes each open request to a data source chosen by the URI scheme, after optionally rewriting
 * the URI. open first copies the proxy settings onto the DataSpec. For non-playlist URIs it may
 * then decode the last path segment with TokenDecoder and point the request at the resulting
 * segment URL. The chosen source is made lazily and kept for reuse; it becomes currentSource,
 * which read, getUri and getResponseHeaders delegate to until close clears it. Transfer listeners
 * are stored and handed to the upstream, to every source made so far and to each source made
 * later.
 */
package app.datasource;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.util.codec.TokenDecoder;

import com.zoe.android.exoplayer2.upstream.AssetDataSource;
import com.zoe.android.exoplayer2.upstream.ContentDataSource;
import com.zoe.android.exoplayer2.upstream.DataSchemeDataSource;
import com.zoe.android.exoplayer2.upstream.DataSource;
import com.zoe.android.exoplayer2.upstream.DataSpec;
import com.zoe.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.zoe.android.exoplayer2.upstream.FileDataSource;
import com.zoe.android.exoplayer2.upstream.RawResourceDataSource;
import com.zoe.android.exoplayer2.upstream.TransferListener;
import com.zoe.android.exoplayer2.util.Assertions;
import com.zoe.android.exoplayer2.util.Util;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SchemeDataSource implements DataSource {

    public static final String TAG = "CustomDataSource";

    /**
     * Scheme strings compared against the request's scheme in open; "data" URIs and local files
     * are matched separately.
     */
    public static final String SCHEME_RTMP = "rtmp";
    public static final String SCHEME_ASSET = "asset";
    public static final String SCHEME_CONTENT = "content";
    public static final String SCHEME_RAW_RESOURCE = "rawresource";

    public final Context appContext;

    /**
     * Each of these sources is null until open first needs it, then is created by its getter and
     * reused for later requests.
     */
    @Nullable
    public DataSource fileSource;
    @Nullable
    public DataSource assetSource;
    @Nullable
    public DataSource contentSource;
    @Nullable
    public DataSource rtmpSource;


    @Nullable
    public DataSource dataSchemeSource;
    @Nullable
    public DataSource rawResourceSource;

    /**
     * Used for every scheme open does not match, such as http, and as the RTMP fallback.
     */
    public final DataSource upstream;

    /**
     * Kept so that sources created after a listener was added still receive it through
     * addListenersTo.
     */
    public final List<TransferListener> transferListeners;

    /**
     * Set by open before the chosen source is opened and cleared only by close, so a failed open
     * still needs close before the next open.
     */
    @Nullable
    public DataSource currentSource;
    /**
     * Holds the rewritten request from the last open, or null when the URI was used as given;
     * reset at the start of each open.
     */
    public DataSpec redirectedDataSpec=null;

    /**
     * Uses 8000 ms for both connect and read timeouts.
     */
    public SchemeDataSource(Context context,String userAgent, boolean allowCrossProtocolRedirects) {
        this(context, userAgent, 8000, 8000, allowCrossProtocolRedirects);
    }

    public SchemeDataSource(Context context,String userAgent, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this(context, new DefaultHttpDataSource(userAgent, null, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects,null));
    }

    /**
     * @param context A context.
     * @param upstream The {@link DataSource} to wrap.
     */
    public SchemeDataSource(Context context, DataSource upstream) {
        // The application context is kept rather than the given one, and a null upstream fails at
        // once through checkNotNull.
        appContext = context.getApplicationContext();
        this.upstream = Assertions.checkNotNull(upstream);
        transferListeners = new ArrayList<>();
        useProxy=false;
    }

    /**
     * Same as the two-argument constructor but turns the proxy on, so every request opened carries
     * these host, port and type values.
     */
    public SchemeDataSource(Context context, DataSource upstream,String host,int port, Proxy.Type type) {
        appContext = context.getApplicationContext();
        this.upstream = Assertions.checkNotNull(upstream);
        transferListeners = new ArrayList<>();
        useProxy=true;
        this.proxyHost=host;
        this.proxyPort=port;
        this.proxyType=type;
    }

    @Deprecated
    public SchemeDataSource(Context context, @Nullable TransferListener listener, String userAgent, boolean allowCrossProtocolRedirects) {
        this(context, listener, userAgent, 8000, 8000, allowCrossProtocolRedirects);
    }

    @Deprecated
    public SchemeDataSource(
            Context context,
            @Nullable TransferListener listener,
            String userAgent,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this(
                context,
                listener,
                new DefaultHttpDataSource(
                        userAgent,
                        null,
                        listener,
                        connectTimeoutMillis,
                        readTimeoutMillis,
                        allowCrossProtocolRedirects,
                        null));
    }

    /**
     * The listener is only added to the stored list, so it reaches sources made here later but is
     * not given to upstream by this constructor.
     */
    @Deprecated
    public SchemeDataSource(Context context, @Nullable TransferListener listener, DataSource upstream) {
        this(context, upstream);
        if (listener != null) {
            transferListeners.add(listener);
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        redirectedDataSpec = null;
        // Written on each open, so the request always carries this source's settings; without a
        // proxy useProxy is false and proxyHost is null.
        dataSpec.useProxy=useProxy;
        dataSpec.proxyHost=proxyHost;
        dataSpec.proxyPort=proxyPort;
        dataSpec.proxyType=proxyType;

        // A second open without close in between fails here.
        Assertions.checkState(currentSource == null);
        String uriString = dataSpec.uri.toString();
        // Playlist URIs containing ".m3u8" and empty URIs skip the rewrite and are opened as
        // given.
        if(!TextUtils.isEmpty(uriString) && !uriString.contains(".m3u8")) {
            if (dataSpec.uri.getPath() != null && dataSpec.uri.getLastPathSegment() != null) {
                String path = dataSpec.uri.getPath();
                String lastPathSegment = dataSpec.uri.getLastPathSegment();
                // Removing the last occurrence of the last segment leaves the directory part.
                // For example, "/a/b/XYZ" with segment "XYZ" gives "/a/b/".
                int segmentIndex = path.lastIndexOf(lastPathSegment);
                String clearFileName = path.substring(0, segmentIndex) + path.substring(segmentIndex + lastPathSegment.length());
                // Only URIs without ".ts" have their last segment decoded; a URI that already
                // names a ".ts" segment is left as is.
                if (!uriString.contains(".ts")) {
                    try {
                        // A decoded value counts only if it contains ".ts"; any other result
                        // leaves redirectedDataSpec null.
                        String absolutePath = TokenDecoder.decode(lastPathSegment);
                        if (absolutePath != null && !TextUtils.isEmpty(absolutePath) && absolutePath.contains(".ts")) {
                            //有些 absolutePath 有可能是 全路径
                            if (absolutePath.startsWith("http")) {
                                // A value starting with "http" is taken as a full URL and replaces
                                // the request URI as a whole, keeping position, length and key.
                                redirectedDataSpec = new DataSpec(Uri.parse(absolutePath), dataSpec.absoluteStreamPosition, dataSpec.length, dataSpec.key);
                                Log.i(TAG, "open: absolutePath");
                            } else {
                                String finalPath = absolutePath;
                                String hostAndPath = dataSpec.uri.getAuthority();
                                if (absolutePath.startsWith("/")) {
                                    hostAndPath = hostAndPath + finalPath;
                                } else {
                                    hostAndPath = hostAndPath + clearFileName + finalPath;
                                }
                                String clearResourcePath = dataSpec.uri.getScheme() + "://" + hostAndPath;
                                redirectedDataSpec = new DataSpec(Uri.parse(clearResourcePath), dataSpec.absoluteStreamPosition, dataSpec.length, dataSpec.key);
                            }
                        }
                    } catch (NumberFormatException npx) {

                        // Only NumberFormatException from decoding is caught and logged, and the
                        // request then goes ahead unrewritten; other exceptions are not caught
                        // here.
                        Log.e(TAG, "Number Format Exception:" + uriString);
                    }

                }
            }
        }

        // Choose the correct source for the scheme.
        String scheme = redirectedDataSpec!=null ? redirectedDataSpec.uri.getScheme() :dataSpec.uri.getScheme();
        // The local-file test uses the original URI, while the scheme used below comes from the
        // rewritten URI when there is one. File paths under /android_asset/ are read as assets.
        if (Util.isLocalFileUri(dataSpec.uri)) {
            String uriPath = dataSpec.uri.getPath();
            if (uriPath != null && uriPath.startsWith("/android_asset/")) {
                currentSource = getAssetSource();
            } else {
                currentSource = getFileSource();
            }
        } else if (SCHEME_ASSET.equals(scheme)) {
            currentSource = getAssetSource();
        } else if (SCHEME_CONTENT.equals(scheme)) {
            currentSource = getContentSource();
        } else if (SCHEME_RTMP.equals(scheme)) {
            currentSource = getRtmpSource();
        } else if ("data".equals(scheme)) {
            currentSource = getDataSchemeSource();
        } else if (SCHEME_RAW_RESOURCE.equals(scheme)) {
            currentSource = getRawResourceSource();
        } else {
            currentSource = upstream;
        }
        if(redirectedDataSpec!=null){
            // The rewritten spec is a new DataSpec, so the proxy fields are copied onto it
            // as well.
            redirectedDataSpec.useProxy=useProxy;
            redirectedDataSpec.proxyHost=proxyHost;
            redirectedDataSpec.proxyPort=proxyPort;
            redirectedDataSpec.proxyType=proxyType;
        }

        // Returns whatever length the chosen source reports for the request actually opened.
        return currentSource.open(redirectedDataSpec!=null ? redirectedDataSpec :dataSpec);
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Each listener goes to upstream, into the stored list for sources made later, and to
        // every lazily made source that already exists, so the order of adding listeners and
        // opening does not matter.
        upstream.addTransferListener(transferListener);
        transferListeners.add(transferListener);
        addListenerTo(fileSource, transferListener);
        addListenerTo(assetSource, transferListener);
        addListenerTo(contentSource, transferListener);
        addListenerTo(rtmpSource, transferListener);
        addListenerTo(dataSchemeSource, transferListener);
        addListenerTo(rawResourceSource, transferListener);

    }

    @Override
    @Nullable
    public Uri getUri() {
        // Returns null while no source is open. getResponseHeaders() likewise returns an empty map.
        return currentSource == null ? null : currentSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return currentSource == null ? Collections.emptyMap() : currentSource.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        if (currentSource != null) {
            try {
                // The finally clears currentSource even when the inner close throws, so the next
                // open passes its state check.
                currentSource.close();
            } finally {
                currentSource = null;
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Reading before open or after close fails in checkNotNull instead of reaching a source.
        return Assertions.checkNotNull(currentSource).read(buffer, offset, readLength);
    }

    /**
     * Proxy settings copied onto each DataSpec in open; without the proxy constructor useProxy
     * stays false and the type defaults to HTTP.
     */
    public String proxyHost;
    public int proxyPort;
    public boolean useProxy = false;
    public Proxy.Type proxyType = Proxy.Type.HTTP;

    /**
     * Each getter creates its source on first use, stores it and hands it all stored listeners,
     * then returns the stored one on later calls.
     */
    private DataSource getFileSource() {
        if (fileSource == null) {
            DataSource s = new FileDataSource();
            fileSource = s;
            addListenersTo(s);
        }
        return fileSource;
    }

    private DataSource getAssetSource() {
        if (assetSource == null) {
            DataSource s = new AssetDataSource(appContext);
            assetSource = s;
            addListenersTo(s);
        }
        return assetSource;
    }

    private DataSource getContentSource() {
        if (contentSource == null) {
            DataSource s = new ContentDataSource(appContext);
            contentSource = s;
            addListenersTo(s);
        }
        return contentSource;
    }

    private DataSource getRtmpSource() {
        if (rtmpSource == null) {
            try {
                // The RTMP source is loaded by reflection, so it is used only when that class is
                // on the classpath.
                Class<?> clazz = Class.forName("com.zoe.android.exoplayer2.ext.rtmp.RtmpDataSource");
                DataSource s = (DataSource) clazz.getConstructor().newInstance();
                rtmpSource = s;
                addListenersTo(s);
            } catch (ClassNotFoundException e) {
                // Expected if the app was built without the extension.
                com.zoe.android.exoplayer2.util.Log.w(TAG, "Attempting to play RTMP stream without depending on the RTMP extension");
            } catch (Exception e) {
                // The RTMP extension is present, but instantiation failed.
                throw new RuntimeException("Error instantiating RTMP extension", e);
            }
            // Storing upstream as the fallback means the class lookup is not repeated, and RTMP
            // URIs are passed to upstream.
            if (rtmpSource == null) {
                rtmpSource = upstream;
            }
        }
        return rtmpSource;
    }

    private DataSource getDataSchemeSource() {
        if (dataSchemeSource == null) {
            DataSchemeDataSource s = new DataSchemeDataSource();
            dataSchemeSource = s;
            addListenersTo(s);
        }
        return dataSchemeSource;
    }

    private DataSource getRawResourceSource() {
        if (rawResourceSource == null) {
            DataSource s = new RawResourceDataSource(appContext);
            rawResourceSource = s;
            addListenersTo(s);
        }
        return rawResourceSource;
    }

    /**
     * Called once per newly made source; listeners added later reach it through
     * addTransferListener instead.
     */
    private void addListenersTo(DataSource s) {
        for (int i = 0; i < transferListeners.size(); i++) {
            s.addTransferListener(transferListeners.get(i));
        }
    }

    private void addListenerTo(@Nullable DataSource s, TransferListener transferListener) {
        if (s != null) {
            s.addTransferListener(transferListener);
        }
    }


}
