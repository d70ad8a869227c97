/*
 * Builds and sends the detail screen's requests. Each method collects named fields in a
 * SignedParams, encrypts them with the key and IV into one params string, calls the matching
 * ApiService method obtained from getInfo, retries through a RetryHandler labelled for that call,
 * runs the work on the io scheduler and delivers results on the Android main thread. All four
 * requests include customer_id taken from RemoteRequest.customerId.
 */
package app.vod.detail2;

import com.lornevik.vod.net.response.BaseResponse;
import com.lornevik.vod.net.response.DetailResponse;
import com.lornevik.vod.net.response.RelatedResponse;

import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.util.Logger;
import app.vod.base2.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailRepository extends BaseModel {

    /**
     * Detail and related share the id and customer_id fields; related adds paging fields on top.
     */
    public Observable<DetailResponse> fetchDetail(String productId) {
        String appKey = "<ENCRYPTION_KEY>";
        String appVi = "<ENCRYPTION_IV>";

        // The unqualified customerId resolves to the inherited RemoteRequest field, the same value
        // fetchRelated copies into a local.
        String params = new SignedParams()
                .addParam("id", productId)
                .addParam("customer_id", customerId)
                .encryptWithKeyIv(appKey, appVi);

        return getInfo()
                .getProductDetail(params)
                .retryWhen(new RetryHandler("get detail"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RelatedResponse> fetchRelated(String productId) {
        String customerId = RemoteRequest.customerId;

        String appKey = "<ENCRYPTION_KEY>";
        String appVi = "<ENCRYPTION_IV>";

        // Related results are fixed to the first page of nine items; no parameter lets a caller
        // ask for further pages or a different size.
        String params = new SignedParams()
                .addParam("id", productId)
                .addParam("customer_id", customerId)
                .addParam("page", String.valueOf(1))
                .addParam("pageSize", String.valueOf(9))
                .encryptWithKeyIv(appKey, appVi);

        return getInfo()
                .getRelated(params)
                .retryWhen(new RetryHandler("get related"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parameter names map to different wire names: playPosition is sent as progress, videoDuration
     * as total_duration and providerId as provider_id, while listSort keeps its name.
     */
    public Observable<BaseResponse> addPlayRecord(String productId, long playPosition, long videoDuration, int episodes,
                                                  String providerId, String source, String listSort) {
        Logger.debug("customerId:" + customerId + ",productId:" + productId + ",progress:" + playPosition
                + ",totalDuration：" + videoDuration + ",episodes:" + episodes + ",providerId:" + providerId
                + ",source:" + source + ",listSort:" + listSort);

        String appKey = "<ENCRYPTION_KEY>";
        String appVi = "<ENCRYPTION_IV>";

        // Numbers are sent as decimal text, so a playPosition of 125000 becomes "125000"; listSort
        // goes through String.valueOf, so a null listSort is sent as the text "null".
        String params = new SignedParams()
                .addParam("customer_id", customerId)
                .addParam("id", productId)
                .addParam("progress", String.valueOf(playPosition))
                .addParam("total_duration", String.valueOf(videoDuration))
                .addParam("episodes", String.valueOf(episodes))
                .addParam("provider_id", providerId)
                .addParam("source", source)
                .addParam("listSort", String.valueOf(listSort))
                .encryptWithKeyIv(appKey, appVi);

        return getInfo()
                .savePlaybackProgress(params)
                .retryWhen(new RetryHandler("add play record"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> addPlayHistory(String productId) {
        String appKey = "<ENCRYPTION_KEY>";
        String appVi = "<ENCRYPTION_IV>";

        // The type field is always "other" for history entries added here.
        String params = new SignedParams()
                .addParam("customer_id", customerId)
                .addParam("id", productId)
                .addParam("type", "other")
                .encryptWithKeyIv(appKey, appVi);

        Logger.debug("customerId:" + customerId + ",id:" + productId);

        return getInfo()
                .addHistory(params)
                .retryWhen(new RetryHandler("add play his"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
