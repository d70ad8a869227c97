/*
 * Sends the account to the login service to start a password reset, with retries decided by
 * RetryHandler, the call on the io scheduler and the reply on the main thread.
 */
package app.forget;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;

import com.lornevik.login.net.response.ForgetResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetModel extends ApiPresenter {

    public Observable<ForgetResponse> requestForget(String email) {
        return createLoginService().sendForgetEmail(email, 1)
            .retryWhen(new RetryHandler("forget password"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
