/*
 * Builds the first registration request. It sends the email as a plain field with step 1 through
 * createLoginService, retries on error, runs on the IO scheduler and delivers on the main thread.
 */
package app.login.register;

import com.lornevik.login.net.response.BaseResponse;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterModel extends ApiPresenter {

    public Observable<BaseResponse> requestRegisterStepOne(String email) {
        // No SignedParams here: the email is not packed into an encrypted string.
        return createLoginService()
                .sendPhoneCode(email, 1)
                .retryWhen(new RetryHandler("register step one"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
