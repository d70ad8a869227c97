/*
 * Builds cache-backed data sources that all share one Cache. Each CacheDataSource reads cached
 * data through a FileDataSource and writes new data through a CacheDataSink in fragmentSize
 * pieces. Misses are fetched from a SchemeDataSource made by DefaultDataSourceFactory on top of an
 * HTTP factory.
 */
package app.datasource;

import android.content.Context;

import com.zoe.android.exoplayer2.upstream.DataSource;
import com.zoe.android.exoplayer2.upstream.DefaultBandwidthMeter;
import app.datasource.DefaultDataSourceFactory;
import com.zoe.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.zoe.android.exoplayer2.upstream.FileDataSource;
import com.zoe.android.exoplayer2.upstream.cache.Cache;
import com.zoe.android.exoplayer2.upstream.cache.CacheDataSink;
import com.zoe.android.exoplayer2.upstream.cache.CacheDataSource;
import com.zoe.android.exoplayer2.util.Util;
import com.zoe.player.R;

public class CacheDataSourceFactory implements DataSource.Factory {

    public final DefaultDataSourceFactory upstreamFactory;
    /**
     * 同一个CacheDataSourceFactory可以创建多个CacheDataSource，使用同一个Cache对象
     */
    public final Cache cache;
    public final long fragmentSize;

    public CacheDataSourceFactory(Context context, long fragmentSize, Cache cache) {
        this.fragmentSize = fragmentSize;
        this.cache = cache;

        // 根据给定的userAgent创建DataSource.Factory
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        // The same bandwidth meter is given to the HTTP factory and, as transfer listener, to
        // DefaultDataSourceFactory.
        DefaultBandwidthMeter bandwidthMeter=new DefaultBandwidthMeter();
        DefaultHttpDataSourceFactory httpDataSourceFactory =
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        // This constructor leaves useProxy false, so the SchemeDataSources it creates use no proxy
        // unless the public proxy fields of upstreamFactory are set later.
        upstreamFactory = new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);
    }

    /**
     * 不返回null，保证不为空
     */
    @Override
    public DataSource createDataSource() {

        // Each call makes a fresh CacheDataSource with its own upstream, file source and sink;
        // only the Cache is shared.
        return new CacheDataSource(cache,
                upstreamFactory.createDataSource(),
                // reads from cache
                new FileDataSource(),
                // writes to cache
                new CacheDataSink(cache, fragmentSize),
                // cache flags
                3,
                null);
    }

}
