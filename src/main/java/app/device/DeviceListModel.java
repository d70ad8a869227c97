/*
 * Builds the two device requests for the current customer: listing the bound devices and unbinding
 * one. Each request packs its fields into one encrypted string through SignedParams with a fixed
 * key and IV pair. The string goes to the service from createService(), and RetryHandler decides
 * any retries. The call runs on the io scheduler and the reply arrives on the Android main thread.
 */
package app.device;

import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.DeviceListResponse;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceListModel extends ApiPresenter {

    public Observable<DeviceListResponse> requestDeviceList() {
        Logger.log("get device list:" + RemoteRequest.customerId);
        // RemoteRequest.customerId is read when the request is built, not stored, so each request
        // carries the id that is current at that moment.
        String param =
                new SignedParams()
                        .addParam("customer_id", RemoteRequest.customerId)
                        .encryptWithKeyIv("ENCRYPTION_KEY_0", "ENCRYPTION_IV_00");
        return createService()
                .getDeviceList(param)
                .retryWhen(new RetryHandler("get device list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> requestUnbind(String id) {
        Logger.log("unbind device:" + id);
        // This uses the same key and IV as the list request, and the device id travels next to
        // customer_id inside the one encrypted string.
        String param =
                new SignedParams()
                        .addParam("customer_id", RemoteRequest.customerId)
                        .addParam("id", id)
                        .encryptWithKeyIv("ENCRYPTION_KEY_0", "ENCRYPTION_IV_00");
        return createService()
                .deleteDevice(param)
                .retryWhen(new RetryHandler("unbind device"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
