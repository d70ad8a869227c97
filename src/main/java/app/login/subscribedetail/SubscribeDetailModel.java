/*
 * Builds the two subscription requests: loading detail by id and cancelling by type name. Each
 * packs the current customer id and its values into one encrypted string with SignedParams. It
 * then returns a retrying observable for an explicitly given base URL, working on the IO scheduler
 * and delivering on the main thread.
 */
package app.login.subscribedetail;

import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.SubscribeDetailResponse;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubscribeDetailModel extends ApiPresenter {

    public Observable<SubscribeDetailResponse> requestSubscribeDetail(String id) {
        Logger.log("get Subscribe Detail:" + RemoteRequest.customerId);
        String param =
                new SignedParams()
                        .addParam("customer_id", RemoteRequest.customerId)
                        .addParam("id", id)
                        .encryptWithKeyIv("ENCRYPTION_KEY_0", "ENCRYPTION_IV_00");
        // createService gets a base URL here, unlike DeviceModel's no-argument call.
        return createService("https://memberlevel.example/")
                .getSubscribeInfo(param)
                .retryWhen(new RetryHandler("get Subscribe Detail"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> requestCancelSubscribe(String code) {
        Logger.log("get Subscribe Detail:" + RemoteRequest.customerId);
        // is_subscribe is always sent as "0", built with String.valueOf(0); only type_name varies.
        // For example, a code of gold is packed as type_name=gold.
        String param =
                new SignedParams()
                        .addParam("customer_id", RemoteRequest.customerId)
                        .addParam("is_subscribe", String.valueOf(0))
                        .addParam("type_name", code)
                        .encryptWithKeyIv("ENCRYPTION_KEY_0", "ENCRYPTION_IV_00");
        return createService("https://memberlevel.example/")
                .subscribeMembership(param)
                .retryWhen(new RetryHandler("cancel Subscribe"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
