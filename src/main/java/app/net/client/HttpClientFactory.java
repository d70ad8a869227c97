package app.net.client;

import app.base2.BaseApplication;
import app.config.AppConfig;
import app.network.interceptor.DecryptInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.net.logging.HttpLogCollector;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/*
 * Http请求连接工厂
 */
public class HttpClientFactory {

    /**
     * Both clients use this directory name under the app cache dir.
     */
    public static final String CACHE_DIR_NAME = "lem-cache";
    public static OkHttpClient client;
    public static OkHttpClient authClient;
    private static Cache cache;

    private static synchronized Cache sharedCache() {
        if (cache == null) {
            cache = new Cache(new File(BaseApplication.getApp().getCacheDir(), CACHE_DIR_NAME), 30 * 1024 * 1024);
        }
        return cache;
    }

    /**
     * Built on the first call only and returned unchanged afterwards.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            // BODY level passes every line to HttpLogCollector, which groups them per request.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogCollector());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The logging interceptor is added first, ahead of the header and decrypt
            // interceptors. The cache, lem-cache of 30 * 1024 * 1024 = 31,457,280 bytes, is shared with authClient.
            client = newBuilder()
                    .addInterceptor(interceptor)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new DecryptInterceptor())
                    .cache(sharedCache())
                    .connectTimeout(AppConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(AppConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    /**
     * The first interceptor of every client sends each request through toBackend.
     */
    public static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl meant = chain.request().url();
            HttpUrl url = toBackend(meant);
            // the stand-in is told which host was meant (a supplier's domain tells suppliers apart), in a
            // header set after HeaderInterceptor, which replaces the request's headers
            return chain.proceed(url == meant ? chain.request()
                    : chain.request().newBuilder().url(url).tag(String.class, meant.host()).build());
        }).addNetworkInterceptor(chain -> chain.proceed(chain.request().tag(String.class) == null ? chain.request()
                : chain.request().newBuilder().header("X-Lornevik-Host", chain.request().tag(String.class)).build()));
    }

    /**
     * Reads the system property lornevik.backend on every call. When it holds an address (e.g.
     * http://127.0.0.1:8765), the URL's scheme, host and port are replaced by it, path and query
     * kept. Unset, the URL is returned as it is.
     */
    public static HttpUrl toBackend(HttpUrl url) {
        HttpUrl backend = HttpUrl.parse(System.getProperty("lornevik.backend", ""));
        if (backend == null) {
            return url;
        }
        return url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }

    public static OkHttpClient getClientWithInterceptor(Interceptor interceptor) {
        // Built on the first call only. The interceptor passed then is kept, and arguments on
        // later calls are not used.
        if (authClient == null) {
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLogCollector());
            logger.setLevel(HttpLoggingInterceptor.Level.BODY);
            authClient = newBuilder()
                    .addInterceptor(logger)
                    .addInterceptor(interceptor)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new DecryptInterceptor())
                    .cache(sharedCache())
                    .connectTimeout(AppConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(AppConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
        }
        return authClient;
    }
}
