/*
 * Sends the logout request for the customer id held in RemoteRequest when requestLogout runs,
 * retries through a RetryHandler, and delivers on the main thread.
 */
package app.logout;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;

import com.lornevik.login.net.response.LogOutResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogOutApi extends ApiPresenter {
    public LogOutApi() { }

    public Observable<LogOutResponse> requestLogout() {
	return createLoginService().logout(RemoteRequest.customerId)
	    .retryWhen(new RetryHandler("log out"))
	    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
