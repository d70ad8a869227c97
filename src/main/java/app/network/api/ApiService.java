/*
 * Declares the Retrofit HTTP endpoints the app calls, each returning an RxJava Observable that
 * performs the request when subscribed. Relative paths resolve against the base URL chosen when
 * ApiClient builds the proxy. Methods taking @Url send to the absolute address the caller passes
 * instead. Most catalog, history and search calls carry their whole input in one rsv_t value, as a
 * query parameter on GETs and as a form field on the form-encoded POSTs.
 */
package app.network.api;

import com.lornevik.vod.net.response.BaseResponse;
import com.lornevik.vod.net.response.ClassifyResponse;
import com.lornevik.vod.net.response.DetailResponse;
import com.lornevik.vod.net.response.FilterResponse;
import com.lornevik.vod.net.response.HistoryResponse;
import com.lornevik.vod.net.response.HotSearchResponse;
import com.lornevik.vod.net.response.RelatedResponse;
import com.lornevik.vod.net.response.SearchResultResponse;
import com.lornevik.vod.net.response.ShortVideoClassifyResponse;
import com.lornevik.vod.net.response.ShortVideoListResponse;
import com.lornevik.vod.net.response.VideoResponse;
import com.lornevik.vod.net.response.info.YoutubeParseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Sends a caller-built body to any absolute URL with a fixed JSON content type and a per-call
     * User-Agent; the result is the unparsed body, so the subscriber must read and close it.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST
    Observable<ResponseBody> postRaw(@Url String url, @Body RequestBody body, @Header("User-Agent") String userAgent);

    @GET("api/v2_2_4/lshz/catalog/product")
    Observable<DetailResponse> getProductDetail(@Query("rsv_t") String productId);

    @GET("api/v2_2_4/lshz/recommend/related_product")
    Observable<RelatedResponse> getRelated(@Query("rsv_t") String productId);

    @GET("api/lshz/category/get_search_keyword_list")
    Observable<FilterResponse> getSearchKeywords(@Query("type") String name);

    @GET("api/v2_2_2/Short_tv/category")
    Observable<ShortVideoClassifyResponse> getShortVideoCategory(@Query("rsv_t") String id);

    /**
     * Same path as getShortVideoByMac; the two differ only in identifying the viewer by
     * customer_id or by mac, and ShortVideoRepository picks one.
     */
    @GET("api/v1/Short_tv")
    Observable<ShortVideoListResponse> getShortVideoByCustomer(@Query("category_id") String class_id, @Query("customer_id") String cus_id, @Query("page") int page, @Query("limit") int limit);

    @GET("api/v1/Short_tv")
    Observable<ShortVideoListResponse> getShortVideoByMac(@Query("category_id") String class_id, @Query("mac") String mac, @Query("page") int page, @Query("limit") int limit);

    @GET("api/v2_2_4/lshz/category/product_list")
    Observable<VideoResponse> getCategoryProducts(@Query("rsv_t") String sign);

    /**
     * Form-encoded, so rsv_t travels in the request body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("api/v2_2_4/lshz/history/add")
    Observable<BaseResponse> addHistory(@Field("rsv_t") String sign);

    @GET("api/v2_2_4/lshz/Upload/product_list")
    Observable<HistoryResponse> getHistory(@Query("rsv_t") String sign);

    @FormUrlEncoded
    @POST("api/v2_2_4/lshz/Upload/delete")
    Observable<BaseResponse> deleteUpload(@Field("rsv_t") String sign);

    @GET("api/v2_2_1/lshz/category/index")
    Observable<ClassifyResponse> getClassify(@Query("rsv_t") String sign);

    @GET("api/v2_2_4/lshz/search/hot_search_list")
    Observable<HotSearchResponse> getHotSearch(@Query("rsv_t") String sign);

    @GET("api/v2_2_4/lshz/search/get_result")
    Observable<SearchResultResponse> searchResult(@Query("rsv_t") String sign);

    @FormUrlEncoded
    @POST("api/v2_2_4/lshz/Upload/playback_progress")
    Observable<BaseResponse> savePlaybackProgress(@Field("rsv_t") String sign);

    /**
     * Posts four form fields to a caller-supplied absolute URL; step is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST
    Observable<YoutubeParseResponse> parseYoutube(@Url String url, @Field("videoid") String videoId, @Field("step") int step, @Field("content") String content, @Field("psw") String psw);

    /**
     * Plain GET of an absolute URL, returning the raw body without conversion.
     */
    @GET
    Observable<ResponseBody> getUrl(@Url String url);
}
