package app.exchange;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.util.Logger;

import com.lornevik.login.database.DbManager;
import com.lornevik.login.net.response.ExchangeResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExchangeModel extends ApiPresenter {

    /**
     * The code is sent to the domain of the stored IPTV entry with this id, as ChargeHisModel
     * does for the purchase history.
     */
    public Observable<ExchangeResponse> requestExchange(String code, String id) {
        String url = DbManager.getInstance().getIPTV(id).getDomainName();
        if (!url.endsWith("/")) {
            url += "/";
        }
        Logger.log("id:" + id + ",domainName:" + url);
        return createService(url).getBuyPlaybackPrivileges(RemoteRequest.customerId, code)
            .retryWhen(new RetryHandler("exchange")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
