/*
 * Builds the observable for one page of a short-video category. It chooses the identity parameter,
 * adds retries, runs the request on the IO scheduler and delivers the result on the main thread.
 */
package app.shortvideo.list;

import android.text.TextUtils;

import app.network.RetryHandler;
import app.util.DeviceInfo2;
import app.util.Logger;
import app.network.sign.RemoteRequest;
import app.vod.base2.BaseModel;

import com.lornevik.vod.net.response.ShortVideoListResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShortVideoRepository extends BaseModel {

    public Observable<ShortVideoListResponse> getShortVideoList(String categoryId, int page, int limit) {
        // TextUtils.isEmpty is true for null as well as for zero length, so either case falls back
        // to the MAC request.
        final String customerId = RemoteRequest.customerId;
        Observable<ShortVideoListResponse> observable;
        // Without a customer id the list is requested by the device MAC
        if (TextUtils.isEmpty(customerId)) {
            String mac = DeviceInfo2.getMacAddress();
            Logger.log("id:" + mac);
            observable = getInfo().getShortVideoByMac(categoryId, mac, page, limit);
        } else {
            observable = getInfo().getShortVideoByCustomer(categoryId, customerId, page, limit);
        }
        // retryWhen resubscribes to the upstream request on failure as RetryHandler decides;
        // subscribeOn runs the call and every retry on the IO scheduler.
        return observable
                .retryWhen(new RetryHandler("get short video list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
