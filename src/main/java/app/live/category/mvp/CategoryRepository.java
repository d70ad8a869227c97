/*
 * Supplies the category screen's data streams: a single-item cache read of the category response,
 * a supplier-specific network fetch, and the favorite add and remove calls. The network
 * observables work on io and deliver on the Android main thread. The cache read has no scheduler
 * and runs wherever it is subscribed.
 */
package app.live.category.mvp;

import android.text.TextUtils;

import com.lornevik.live.net.response.BaseResponse;
import com.lornevik.live.net.response.LiveCategoryResponse;

import com.google.gson.Gson;
import app.account.DataStore;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.network.RetryHandler;
import app.util.Logger;
import app.cache.LiveChannelCache;
import app.cache.entity.ChannelEntity;
import app.endpoints.ApiEndpoints;
import app.live.net.CategoryModelProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 类说明: 栏目仓库
 */
public class CategoryRepository extends CategoryModelProvider {

    /**
     * Request parameters carry only the customer id and are encrypted before sending. Failures go
     * through RetryHandler before they reach the subscriber.
     */
    public Observable<LiveCategoryResponse> fetchCategories() {
        // parameters are encrypted with a key and an IV
        String params = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .encryptWithKeyIv("REPLACE_WITH_KEY", "REPLACE_WITH_IV_");
        // The API instance is chosen by the supplier name held in DataStore at call time.
        return getSupplierLiveApi(DataStore.getInstance().getSupplierName())
                .getLiveCategories(params)
                .retryWhen(new RetryHandler("get category"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveCategoryResponse> loadCachedCategories() {
        return Observable.create(new ObservableOnSubscribe<LiveCategoryResponse>() {
            @Override
            public void subscribe(ObservableEmitter<LiveCategoryResponse> emitter) throws Exception {
                ChannelEntity channelEntity = LiveChannelCache.getInstance().loadChannel(ApiEndpoints.getCategoryCacheKey());
                // The cached entry counts only if both its JSON and its request key are non-empty.
                // Otherwise a newly built empty response is emitted.
                if (channelEntity != null && !TextUtils.isEmpty(channelEntity.getJson())
                        && !TextUtils.isEmpty(channelEntity.getReqKey())) {
                    Gson parser = new Gson();
                    LiveCategoryResponse response;
                    // Any parse exception is caught and replaced with an empty response, so a
                    // corrupt cache never errors the stream.
                    try {
                        response = parser.fromJson(channelEntity.getJson(), LiveCategoryResponse.class);
                    } catch (Exception ex) {
                        response = new LiveCategoryResponse();
                    }

                    emitter.onNext(response);
                } else {
                    emitter.onNext(new LiveCategoryResponse());
                }
            }

        });
    }

    /**
     *
     * @param liveId 直播频道的id
     */
    public Observable<BaseResponse> deleteFavorite(String liveId) {
        Logger.info("fav del liveId:"+liveId);
        // Uses the default API from getInfo rather than the supplier one, and passes the customer
        // id with the channel id as a string.
        return getInfo()
                .removeLiveFavorite(RemoteRequest.customerId, liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> addFavorite(String liveId) {
        Logger.info("fav add liveId:" + liveId);
        // Same path as deleteFavorite, but calls the add endpoint.
        return getInfo()
                .addLiveFavorite(RemoteRequest.customerId, liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
