/*
 * Builds the recommendation screen's requests. Both use encrypted SignedParams holding no added
 * parameters, are retried through RetryHandler, run on the IO scheduler and are delivered on the
 * Android main thread.
 */
package app.iptv.recommend;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.SignedParams;

import com.lornevik.login.net.response.IPTVRecommendResponse;
import com.lornevik.login.net.response.SnacaResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommendModel extends ApiPresenter {

    public Observable<SnacaResponse> fetchSnaca(String url) {
        return createService(url).postIptvUrl(
            new SignedParams().encryptWithKeyIv("YOUR_SIGN_KEY", "YOUR_SIGN_IV")
        ).retryWhen(new RetryHandler("config Url")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<IPTVRecommendResponse> fetchRecommendList() {
        // This uses the no-argument createService, so unlike fetchSnaca the caller picks no base
        // URL; the list comes from whatever address that default provides.
        return createService().getRecommendList(
            new SignedParams().encryptWithKeyIv("YOUR_SIGN_KEY", "YOUR_SIGN_IV")
        ).retryWhen(new RetryHandler("iptv Recommend")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
