package app.datasource;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zoe.android.exoplayer2.upstream.DataSource;
import com.zoe.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.zoe.android.exoplayer2.upstream.TransferListener;

import java.net.Proxy;

/**
 * Helper class to set up a {@link SchemeDataSource} with a {@link DataSource}
 * picker for different URI schemes.
 */
public class DefaultDataSourceFactory implements DataSource.Factory {

  public final Context appContext;
  @Nullable
  public final TransferListener transferListener;
  public final DataSource.Factory upstreamFactory;
  public String proxyHost;
  public int proxyPort;
  /**
   * Proxy settings are read on every createDataSource() call, so changing them affects only
   * sources created afterwards.
   */
  public boolean useProxy = false;
  public Proxy.Type proxyType = Proxy.Type.HTTP;
  /**
   * @param context A context.
   * @param userAgent The User-Agent string that should be used when requesting remote data.
   */
  public DefaultDataSourceFactory(Context context, String userAgent) {
    this(context, userAgent, null);
  }

  /**
   * @param context A context.
   * @param userAgent The User-Agent string that should be used when requesting remote data.
   * @param listener An optional listener.
   */
  public DefaultDataSourceFactory(Context context, String userAgent, @Nullable TransferListener listener) {
    // HTTP sources from this factory use 8000 ms connect and read timeouts and allow
    // cross-protocol redirects.
    this(
        context,
        listener,
        new DefaultHttpDataSourceFactory(userAgent, listener, 8000, 8000, true));
  }

  /**
   * @param context A context.
   * @param upstreamFactory A {@link DataSource.Factory} to be used to create remote data sources.
   */
  public DefaultDataSourceFactory(Context context, DataSource.Factory upstreamFactory) {
    this(context, /* listener= */ null, upstreamFactory);
  }

  /**
   * @param context A context.
   * @param listener An optional listener.
   * @param upstreamFactory A {@link DataSource.Factory} to be used to create remote data source.
   */
  public DefaultDataSourceFactory(
          Context context, @Nullable TransferListener listener, DataSource.Factory upstreamFactory) {
    this.appContext = context.getApplicationContext();
    this.transferListener = listener;
    this.upstreamFactory = upstreamFactory;
  }

  @Override
  public SchemeDataSource createDataSource() {
    SchemeDataSource dataSource = null;
      // proxyHost, proxyPort and proxyType reach the source only through the proxy constructor.
      // Otherwise the source's own defaults apply.
      if(useProxy) {
        dataSource = new SchemeDataSource(appContext,upstreamFactory.createDataSource(),proxyHost,proxyPort,proxyType);
      }else{
          dataSource = new SchemeDataSource(appContext,upstreamFactory.createDataSource());
      }
    // The listener is attached after construction, so it reaches the upstream and every source the
    // SchemeDataSource creates lazily.
    if (transferListener != null) {
      dataSource.addTransferListener(transferListener);
    }

    return dataSource;
  }

  /**
   * Unlike the userAgent constructors above, the HTTP factory here gets no explicit timeouts or
   * redirect flag.
   */
  public DefaultDataSourceFactory(Context context, String userAgent, @Nullable TransferListener listener,String proxyHost,int proxyPort, Proxy.Type proxyType) {
    this(
            context,
            listener,
            new DefaultHttpDataSourceFactory(userAgent, listener));
    // These are set after this(...) because the delegated constructor leaves useProxy false.
    // createDataSource() then uses the proxy constructor.
    useProxy = true;
    this.proxyHost = proxyHost;
    this.proxyPort = proxyPort;
    this.proxyType = proxyType;
  }
}
