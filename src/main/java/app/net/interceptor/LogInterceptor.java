/*
 * Passes every request through unchanged and, for live category requests, reads a successful
 * response body into a string and saves it in the live channel cache under the category cache key.
 * The body is buffered and read from clones, so the response handed back still has its full body
 * for the caller.
 */
package app.net.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.Logger;
import app.tv.common.util.ResponseUtils;
import app.cache.LiveChannelCache;
import app.cache.entity.ChannelEntity;
import app.endpoints.ApiEndpoints;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * Stores the body of successful live category responses in the channel cache.
 */
public class LogInterceptor implements Interceptor {

    private String cacheKeyFor(@NonNull Interceptor.Chain chain) {
        if (chain.request().url().toString().contains("api/iv221/livepage/category/getAllTwo")) {
            return ApiEndpoints.getCategoryCacheKey();
        }

        return "";
    }

    private boolean isCategoryRequest(@NonNull Interceptor.Chain chain) {
        return chain.request().url().toString().contains("api/iv221/livepage/category/getAllTwo");
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // The rebuilt response shares the same body, so buffering it below fills the buffer the
        // caller later reads from.
        Response response = chain.proceed(chain.request()).newBuilder().build();

        if (isCategoryRequest(chain)) {
            cacheCategoryResponse(chain, response);
        }

        return response;
    }

    private void cacheCategoryResponse(@NonNull Interceptor.Chain chain, Response response) throws IOException{
        ResponseBody body = response.body();

        int statusCode = response.code();

        Logger.log("response code :" + statusCode);

        // Non-200 responses are passed on without caching, and so are bodies that lack a content
        // type or whose content type has no charset.
        if (body != null && statusCode == 200) {

            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.

            Buffer buffer = source.buffer();

            MediaType contentType = body.contentType();
            if (contentType != null) {
                try {
                    Charset charset = contentType.charset();
                    if (charset != null) {
                        String reqKey = cacheKeyFor(chain);
                        // cacheKeyFor repeats the category URL check, so the key is empty here
                        // only when getCategoryCacheKey returns an empty key, and then nothing is
                        // saved.
                        if (!TextUtils.isEmpty(reqKey)) {
                            String resultStr = null;
                            if (ResponseUtils.isGzipped(response.headers())) {
                                // Gzipped bytes are inflated and then decoded with the platform
                                // default charset, not the response charset.
                                resultStr = new String(ResponseUtils.gunzip(buffer.clone().readByteArray()));
                            } else {
                                resultStr = buffer.clone().readString(charset);
                            }

                            ChannelEntity channel = new ChannelEntity(reqKey, resultStr);
                            LiveChannelCache.getInstance().saveChannel(channel);
                        }
                    }
                } catch (UnsupportedCharsetException e) {
                    // Reached when contentType.charset() names a charset the runtime does not
                    // support; caching is skipped and the response is still returned.
                    e.printStackTrace();
                }
            }
        }
    }
}
