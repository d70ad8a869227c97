/*
 * Lazily creates one shared ApiClient and hands out ApiService proxies built on Retrofit with the
 * HTTP client from HttpClientFactory.
 */
package app.network.client;

import app.network.RetrofitFactory;
import app.net.client.HttpClientFactory;
import app.endpoints.ApiEndpoints;
import app.network.api.ApiService;

public class ApiClient {
    public static volatile ApiClient instance;
    public RetrofitFactory factory = new RetrofitFactory();

    public static ApiClient getInstance() {
        if (instance == null) {
            // Double-checked locking; the volatile field makes the fully built instance visible to
            // other threads.
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new Retrofit instance and a new proxy, so callers that reuse one should
     * keep the result.
     */
    public ApiService getApi() {
        return factory.createRetrofit(ApiEndpoints.baseUrl, HttpClientFactory.getClient()).create(ApiService.class);
    }

    public ApiService getApi(String baseUrl) {
        return factory.createRetrofit(baseUrl, HttpClientFactory.getClient()).create(ApiService.class);
    }
}
