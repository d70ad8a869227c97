/*
 * Builds the home screen's requests. fetchSnaca and fetchUpdate reach a host given by the caller
 * or by AppConfig.UPGRADE_HOST through createService. Mall status, privileges and trial reach the
 * current supplier's service from getInfo(). Signed bodies come from SignedParams with a fixed key
 * and IV pair. Every method lets RetryHandler decide retries, subscribes on the io scheduler and
 * observes on the Android main thread.
 */
package app.iptv2;

import app.login.AppConfig;
import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;

import com.lornevik.login.net.response.PrivilegesResponse;
import com.lornevik.login.net.response.ShowMallResponse;
import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.TryOutResponse;
import com.lornevik.login.net.response.UpdateResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The mall, privileges and trial calls go to the current supplier through getInfo().
 */
public class IptvModel extends ApiPresenter {

    /**
     * The same snaca request as RecommendModel.fetchSnaca, on a stored domain.
     */
    public Observable<SnacaResponse> fetchSnaca(String url) {
        if (!url.endsWith("/")) {
            url += "/";
        }
        return createService(url).postIptvUrl(
            new SignedParams().encryptWithKeyIv("YOUR_SIGN_KEY", "YOUR_SIGN_IV")
        ).retryWhen(new RetryHandler("load domain")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UpdateResponse> fetchUpdate() {
        return createService(AppConfig.UPGRADE_HOST).checkAppUpdate(
            new SignedParams().encryptWithKeyIv("YOUR_SIGN_KEY", "YOUR_SIGN_IV")
        ).retryWhen(new RetryHandler("check update")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ShowMallResponse> fetchMallStatus() {
        return getInfo().getMallStatus(
            new SignedParams().addParam("customer_id", RemoteRequest.customerId)
                .encryptWithKeyIv("YOUR_SIGN_KEY", "YOUR_SIGN_IV")
        ).retryWhen(new RetryHandler("mall status")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PrivilegesResponse> fetchPrivileges() {
        // Privileges and trial send the customer id as a plain argument, while fetchMallStatus
        // sends it signed inside the parameter string.
        return getInfo().getPlaybackPrivileges(RemoteRequest.customerId)
            .retryWhen(new RetryHandler("privileges")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TryOutResponse> fetchTryOut() {
        return getInfo().requestTrial(RemoteRequest.customerId)
            .retryWhen(new RetryHandler("try out")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
