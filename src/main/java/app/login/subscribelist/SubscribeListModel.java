/*
 * Builds the paged subscription list request. Page and limit become decimal strings, packed with
 * the current customer id into one encrypted string. The request goes to an explicitly given base
 * URL, with retry, IO-thread work and main-thread delivery.
 */
package app.login.subscribelist;

import com.lornevik.login.net.response.SubscribeListResponse;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubscribeListModel extends ApiPresenter {

    public Observable<SubscribeListResponse> requestSubscribeList(int page, int limit) {
        Logger.log("get Subscribe List:" + RemoteRequest.customerId);
        // For page 2 and limit 20, the params carry page "2" and limit "20". No range check is
        // made, so zero or negative values are sent as given.
        String param =
                new SignedParams()
                        .addParam("customer_id", RemoteRequest.customerId)
                        .addParam("page", String.valueOf(page))
                        .addParam("limit", String.valueOf(limit))
                        .encryptWithKeyIv("ENCRYPTION_KEY_0", "ENCRYPTION_IV_00");
        // Same explicit base URL as the subscription detail requests.
        return createService("https://memberlevel.example/")
                .getSubscribeBenefitsList(param)
                .retryWhen(new RetryHandler("get Subscribe List"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
