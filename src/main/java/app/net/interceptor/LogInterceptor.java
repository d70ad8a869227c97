package app.net.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.Logger;
import app.tv.common.util.ResponseUtils;
import app.cache.LiveChannelCache;
import app.cache.entity.ChannelEntity;
import app.endpoints.ApiEndpoints;

import g.d0;
import g.e0;
import g.w;
import g.x;

import h.c_2;
import h.e_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * Stores the body of successful live category responses in the channel cache.
 */
public class LogInterceptor implements w {

    /**
     * Returns the cache key for category requests and an empty string otherwise; an empty key
     * means nothing is stored.
     */
    private String readCategoryBody(@NonNull w.a_2 chain) {
        // This must match the path in LiveApi.getLiveCategories, or category responses are never
        // cached.
        if (chain.request().h().toString().contains("api/iv221/livepage/category/getAllTwo")) {
            return ApiEndpoints.getCategoryListUrl();
        }

        return "";
    }

    private boolean isCategoryRequest(@NonNull w.a_2 chain) {
        return chain.request().h().toString().contains("api/iv221/livepage/category/getAllTwo");
    }

    /**
     * The response is always returned unchanged; caching is a side step only for category
     * requests.
     */
    @Override
    public d0 a(@NonNull w.a_2 chain) throws IOException {
        d0 build = chain.a(chain.request()).h0().build();

        if (isCategoryRequest(chain)) {
            logCategoryResponse(chain, build);
        }

        return build;
    }

    /**
     * A body is stored only when the status is 200 and there is a body, a content type, a charset
     * and a non-empty key.
     */
    private void logCategoryResponse(@NonNull w.a_2 chain, d0 response) throws IOException{
        e0 build = response.a();

        int statusCode = response.a0();

        // The status is logged for every category response, including ones that are not cached.
        Logger.log("response code :" + statusCode);

        if (build != null && statusCode == 200) {

            e_2 source = build.b0();
            source.request(Long.MAX_VALUE); // Buffer the entire body.

            c_2 buffer = source.c();

            x contentType = build.a0();
            if (contentType != null) {
                try {
                    Charset charset = contentType.a();
                    if (charset != null) {
                        String reqKey = readCategoryBody(chain);
                        if (!TextUtils.isEmpty(reqKey)) {
                            String resultStr = null;
                            // Gzipped bodies are decoded with the platform default charset, not
                            // the declared one.
                            if (ResponseUtils.isGzipped(response.c0())) {
                                resultStr = new String(ResponseUtils.gunzip(buffer.clone().h()));
                            } else {
                                resultStr = buffer.clone().a(charset);
                            }

                            ChannelEntity channel = new ChannelEntity(reqKey, resultStr);
                            LiveChannelCache.getInstance().saveChannel(channel);
                        }
                    }
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
