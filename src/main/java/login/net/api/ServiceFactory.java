/*
 * Builds LoginApi service proxies through one lazily created instance. getInstance checks the
 * volatile field again inside a synchronized block, so concurrent first callers end up sharing a
 * single object. Each createService call builds a new Retrofit from the client returned by
 * HttpClientFactory.getClient.
 */
package login.net.api;

import app.net.client.HttpClientFactory;
import app.network.RetrofitFactory;
import app.login.network.LoginApi;

public class ServiceFactory {
    public static volatile ServiceFactory instance;

    public final RetrofitFactory retrofit;

    public ServiceFactory() {
        retrofit = new RetrofitFactory();
    }

    public static ServiceFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new ServiceFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Without an argument the fixed default base URL is used; the overload below targets any other
     * base URL.
     */
    public LoginApi createService() {
        return retrofit.createRetrofit("http://service.example/", HttpClientFactory.getClient()).create(LoginApi.class);
    }

    public LoginApi createService(String baseUrl) {
        return retrofit.createRetrofit(baseUrl, HttpClientFactory.getClient()).create(LoginApi.class);
    }
}
