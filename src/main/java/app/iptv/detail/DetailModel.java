/*
 * Builds two signed requests on a caller-supplied base URL: a snaca post with no added parameters,
 * and a pay-page detail request that carries the customer id. Both retry through RetryHandler, run
 * on the IO scheduler and deliver on the Android main thread.
 */
package app.iptv.detail;

import android.text.TextUtils;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;

import com.lornevik.login.net.response.BaseNewResponse;
import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.info.IptvDetailInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailModel extends ApiPresenter {

    /**
     * Same snaca request as RecommendModel.fetchSnaca.
     */
    public Observable<SnacaResponse> fetchSnaca(String url) {
        return createService(url).postIptvUrl(
            new SignedParams().encryptWithKeyIv("YOUR_SIGN_KEY", "YOUR_SIGN_IV")
        ).retryWhen(new RetryHandler("config Url")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseNewResponse<IptvDetailInfo>> fetchDetail (String url) {
        // TextUtils.isEmpty is true for both null and "", so either case is sent as "0"; any other
        // id goes out unchanged.
        String customerId = RemoteRequest.customerId;
        if (TextUtils.isEmpty(customerId)) {
            customerId = "0";
        }
        return createService(url).getPayPage(
                new SignedParams().addParam("customer_id", customerId)
                    .encryptWithKeyIv("YOUR_SIGN_KEY", "YOUR_SIGN_IV")
        ).retryWhen(new RetryHandler("iptv Recommend Detail")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
