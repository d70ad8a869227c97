package app.net.client;

import app.base2.BaseApplication;
import app.network.interceptor.DecryptInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.net.logging.HttpLogCollector;

import g.c_2;
import g.w;
import g.z;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

/*
 * Http请求连接工厂
 */
public class HttpClientFactory {

    /**
     * Both clients use this directory name under the app cache dir.
     */
    public static final String CACHE_DIR_NAME = "lem-cache";
    public static z client;
    public static z authClient;

    /**
     * Built on the first call only and returned unchanged afterwards.
     */
    public static z getClient() {
        if (client == null) {
            // BODY level passes every line to HttpLogCollector, which groups them per request.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogCollector());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The logging interceptor is added first, ahead of the header and decrypt
            // interceptors. c_2 gets lem-cache and 30 * 1024 * 1024 = 31,457,280.
            client = new z.b_2()
                    .a(interceptor)
                    .a(new HeaderInterceptor())
                    .a(new DecryptInterceptor())
                    .a(new c_2(new File(BaseApplication.getApp().getCacheDir(), CACHE_DIR_NAME), 30 * 1024 * 1024))
                    .a(20000, TimeUnit.MILLISECONDS)
                    .c(20000, TimeUnit.MILLISECONDS)
                    .a();
        }
        return client;
    }

    public static z getClientWithInterceptor(w interceptor) {
        // Built on the first call only. The interceptor passed then is kept, and arguments on
        // later calls are not used.
        if (authClient == null) {
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLogCollector());
            logger.setLevel(HttpLoggingInterceptor.Level.BODY);
            authClient = new z.b_2()
                    .a(logger)
                    .a(interceptor)
                    .a(new HeaderInterceptor())
                    .a(new DecryptInterceptor())
                    .a(new c_2(new File(BaseApplication.getApp().getCacheDir(), CACHE_DIR_NAME), 30 * 1024 * 1024))
                    .a(20000, TimeUnit.MILLISECONDS)
                    .c(20000, TimeUnit.MILLISECONDS)
                    .a();
        }
        return authClient;
    }
}
