/*
 * Builds encrypted request payloads for reading and deleting history and returns the service calls
 * as Observables. Each method collects parameters in a SignedParams, encrypts them into one string
 * with a key and IV, and passes that string to the service from getInfo(). It then applies
 * RetryHandler, subscribes on the IO scheduler and delivers on the Android main thread, so
 * presenters can update views directly in their callbacks.
 */
package app.history2;

import com.lornevik.vod.net.response.BaseResponse;
import com.lornevik.vod.net.response.HistoryResponse;

import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.util.Logger;
import app.vod.base2.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryRepository extends BaseModel {

    // 获取历史记录
    public Observable<HistoryResponse> fetchHistory(int page, int pageSize) {
        // The customer id is read from the shared static RemoteRequest.customerId at call time.
        // page and pageSize are sent as decimal strings, for example page 2 becomes "2".
        String originalData = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .addParam("page", String.valueOf(page))
                .addParam("pageSize", String.valueOf(pageSize))
                .encryptWithKeyIv("AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
        return getInfo().getHistory(originalData)
                .retryWhen(new RetryHandler("get his"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 删除一条 历史记录
    public Observable<BaseResponse> removeHistory(String type, String id) {
        // Logs the delete target together with the customer id before the request is built.
        Logger.log("delete history,type:" + type + ",id:" + id + ",customerId:" + RemoteRequest.customerId);
        // Deleting uses the same payload format as fetching, but sends delete_type and id in place
        // of the paging values.
        String originalData = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .addParam("delete_type", type)
                .addParam("id", id)
                .encryptWithKeyIv("AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
        return getInfo().deleteUpload(originalData)
                .retryWhen(new RetryHandler("delete his"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
