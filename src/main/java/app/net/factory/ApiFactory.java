/*
 * Lazily creates one shared ApiFactory that holds a RetrofitFactory and hands out LiveApi proxies
 * built on it: one for the default base URL, one for a given base URL, and one whose HTTP client
 * adds the category-caching interceptor.
 */
package app.net.factory;

import app.net.client.HttpClientFactory;
import app.network.RetrofitFactory;
import app.endpoints.ApiEndpoints;
import app.live.api.LiveApi;
import app.net.interceptor.LogInterceptor;

/**
 * Only getCategoryCachingLiveApi clients save category responses to the channel cache.
 */
public class ApiFactory {
    public RetrofitFactory retrofit;
    public static volatile ApiFactory instance;

    public ApiFactory() {
        this.retrofit = new RetrofitFactory();
    }

    public static ApiFactory getInstance() {
        // Double-checked creation: the volatile field publishes a fully built instance, and the
        // second check stops two threads that both saw null from creating two factories.
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory();
                }
            }
        }
        return instance;
    }

    public LiveApi getLiveApi() {
        return retrofit.createRetrofit(ApiEndpoints.baseUrl, HttpClientFactory.getClient()).create(LiveApi.class);
    }

    public LiveApi getLiveApi(String baseUrl) {
        return retrofit.createRetrofit(baseUrl, HttpClientFactory.getClient()).create(LiveApi.class);
    }

    public LiveApi getCategoryCachingLiveApi(String baseUrl) {
        return retrofit.createRetrofit(baseUrl, HttpClientFactory.getClientWithInterceptor(new LogInterceptor())).create(LiveApi.class);
    }
}
