/*
 * Builds the charge-history request. The id only selects a stored domain, which becomes the base
 * URL, while the request itself carries RemoteRequest.customerId. The work runs on the IO
 * scheduler and results arrive on the Android main thread.
 */
package app.charge.history;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.util.Logger;

import com.lornevik.login.database.DbManager;
import com.lornevik.login.net.response.ChargeHisResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChargeHisModel extends ApiPresenter {

    public Observable<ChargeHisResponse> fetchChargeHis(String id) {
        String url = DbManager.getInstance().getIPTV(id).getDomainName();
        // Guarantees a trailing slash on the base URL, so "tv.host" becomes "tv.host/"; an address
        // that already ends in "/" is left as it is.
        if (!url.endsWith("/")) {
            url += "/";
        }
        Logger.log("id:" + id + ",domainName:" + url);
        return createService(url).getChargeHistory(RemoteRequest.customerId).retryWhen(new RetryHandler("get His")).subscribeOn(Schedulers
            .io()).observeOn(AndroidSchedulers.mainThread());
    }

}
