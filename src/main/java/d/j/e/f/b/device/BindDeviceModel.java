/*
 * Builds the two device requests that carry a login code. Each one packs the current customer id
 * and the code into SignedParams, encrypts them into one string and posts it through the default
 * service from createService. Both retry through RetryHandler, run on an IO thread and deliver on
 * the Android main thread, which lets BindDevicePresenter call the view directly from its
 * handlers.
 */
package d.j.e.f.b.device;

import app.network.RetryHandler;
import app.util.Logger;
import app.login.presenter.ApiPresenter;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.BindDeviceResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindDeviceModel extends ApiPresenter {

    public Observable<BindDeviceResponse> bindDevice(String loginCode) {
        // Only the customer id is logged; the login code is replaced by a fixed mask.
        Logger.log("customerId:" + RemoteRequest.customerId +
                ",code:***");
        String encrypted = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .addParam("loginCode", loginCode)
                .encryptWithKeyIv("REPLACE_WITH_KEY", "REPLACE_WITH_IV");
        return createService()
                .scanLoginPost(encrypted)
                .retryWhen(new RetryHandler("bind Device"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same parameters, retry and threading as bindDevice, but posts to getScanStatus and
     * is typed as a plain BaseResponse because the caller only checks for success or failure.
     */
    public Observable<BaseResponse> sendScanStatus(String loginCode) {
        Logger.log("customerId:" + RemoteRequest.customerId +
                ",code:***");
        String encrypted = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .addParam("loginCode", loginCode)
                .encryptWithKeyIv("REPLACE_WITH_KEY", "REPLACE_WITH_IV");
        return createService()
                .getScanStatus(encrypted)
                .retryWhen(new RetryHandler("send Scan Status"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
