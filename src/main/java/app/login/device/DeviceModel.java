/*
 * Builds the two device requests. Each one packs the current customer id and the caller's values
 * into one encrypted string with SignedParams. It then returns a retrying observable that runs on
 * the IO scheduler and delivers on the Android main thread. The string is built, and
 * RemoteRequest.customerId is read, when the method is called, not when a presenter subscribes.
 */
package app.login.device;

import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.DeviceInfoResponse;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceModel extends ApiPresenter {

    public Observable<BaseResponse> requestEditDevice(String id, String code, String title) {
        Logger.log("edit device:" + RemoteRequest.customerId);
        // The key strings are the wire names the server receives, so renaming one changes the
        // request even though the Java call still compiles.
        String param =
                new SignedParams()
                        .addParam("customer_id", RemoteRequest.customerId)
                        .addParam("id", id)
                        .addParam("equipment_code", code)
                        .addParam("title", title)
                        .encryptWithKeyIv("ENCRYPTION_KEY_0", "ENCRYPTION_IV_00");
        // retryWhen hands each error to RetryHandler, which decides whether to resubscribe.
        // observeOn moves results to the main thread so presenter callbacks can touch views
        // directly.
        return createService()
                .saveDevice(param)
                .retryWhen(new RetryHandler("edit Device"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DeviceInfoResponse> requestDeviceInfo(String id) {
        Logger.log("get device info:" + id);
        // Same packing as the edit request, but with only the customer id and the device id.
        String param =
                new SignedParams()
                        .addParam("customer_id", RemoteRequest.customerId)
                        .addParam("id", id)
                        .encryptWithKeyIv("ENCRYPTION_KEY_0", "ENCRYPTION_IV_00");
        return createService()
                .getDeviceDetail(param)
                .retryWhen(new RetryHandler("get device info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
