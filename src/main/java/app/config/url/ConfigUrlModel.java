/*
 * Requests web info from the caller's base URL with an encrypted SignedParams argument that holds
 * no added parameters. The request is retried through RetryHandler, executed on the IO scheduler
 * and observed on the Android main thread.
 */
package app.config.url;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.SignedParams;

import com.lornevik.login.net.response.RealWebResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConfigUrlModel extends ApiPresenter {

    public Observable<RealWebResponse> loadConfigUrl(String url) {
        return createService(url).getWebInfo(
            new SignedParams().encryptWithKeyIv("YOUR_SIGN_KEY", "YOUR_SIGN_IV")
        ).retryWhen(new RetryHandler("config Url")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
