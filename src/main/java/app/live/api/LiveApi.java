package app.live.api;

import com.lornevik.live.net.response.BaseResponse;
import com.lornevik.live.net.response.EpgDetailResponse;
import com.lornevik.live.net.response.EpgListResponse;
import com.lornevik.live.net.response.LiveCategoryResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Category and EPG calls send one encrypted rsv_t value; the favorite calls send plain IDs.
 */
public interface LiveApi {
    /**
     * Get live category list
     * @param rsvT Encrypted signed parameters
     * @return Observable with LiveCategoryResponse
     */
    @FormUrlEncoded
    @POST("api/iv221/livepage/category/getAllTwo")
    Observable<LiveCategoryResponse> getLiveCategories(@Field("rsv_t") String rsvT);

    /**
     * Add live to favorites
     * @param customerId User ID
     * @param liveId Live stream ID
     * @return Observable with BaseResponse
     */
    @FormUrlEncoded
    @POST("api/customer/Customer_Favorite/liveFavoriteAdd")
    Observable<BaseResponse> addLiveFavorite(
            @Field("customer_id") String customerId,
            @Field("live_id") String liveId);

    /**
     * Remove live from favorites
     * @param customerId User ID
     * @param liveId Live stream ID
     * @return Observable with BaseResponse
     */
    @FormUrlEncoded
    @POST("api/customer/Customer_Favorite/liveFavoriteDelete")
    Observable<BaseResponse> removeLiveFavorite(
            @Field("customer_id") String customerId,
            @Field("live_id") String liveId);

    /**
     * The EPG calls send rsv_t as a GET query parameter, while categories send it as a POST form
     * field.
     */
    @GET("api/v2_2_1/Live/Epg/index")
    Observable<EpgListResponse> getEpgList(@Query("rsv_t") String rsvT);

    @GET("api/v2_2_1/Live/Epg/details")
    Observable<EpgDetailResponse> getEpgDetail(@Query("rsv_t") String rsvT);
}
