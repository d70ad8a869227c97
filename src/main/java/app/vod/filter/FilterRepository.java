/*
 * Builds the filter screen's requests, each retried through a labelled RetryHandler, run on the io
 * scheduler and delivered on the Android main thread.
 */
package app.vod.filter;

import com.lornevik.vod.net.response.FilterResponse;
import com.lornevik.vod.net.response.VideoResponse;

import app.network.RetryHandler;
import app.network.sign.SignedParams;
import app.vod.base2.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FilterRepository extends BaseModel {

    public Observable<VideoResponse> fetchVideos(Map<String, String> oldParams) {
        String appKey = "<ENCRYPTION_KEY>";
        String appVi = "<ENCRYPTION_IV>";

        // Every entry of the caller's map is copied into SignedParams and encrypted as one params
        // string, so the map's keys become the request's field names.
        String params = new SignedParams()
                .addParams(oldParams)
                .encryptWithKeyIv(appKey, appVi);

        return getInfo()
                .getCategoryProducts(params)
                .retryWhen(new RetryHandler("get filter list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike fetchVideos, the customer id is passed straight to getSearchKeywords, without
     * SignedParams or encryption.
     */
    public Observable<FilterResponse> fetchFilterInfo(String customerId) {
        return getInfo()
                .getSearchKeywords(customerId)
                .retryWhen(new RetryHandler("get all info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
