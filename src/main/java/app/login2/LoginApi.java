/*
 * Wraps three server calls as Observables: password login, account lookup by open id, and
 * third-party login. Each call is retried through a RetryHandler with its own label, does its work
 * on an IO thread and delivers on the main thread.
 */
package app.login2;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.util.CryptoUtil;

import com.lornevik.login.net.response.AccountResponse;
import com.lornevik.login.net.response.ThirdLoginResponse;
import com.lornevik.login.net.response.UserResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginApi extends ApiPresenter {
    public LoginApi() {
    }

    public Observable<UserResponse> login(String account, String password) {
	// The password goes through CryptoUtil.encrypt before it is sent, while the account name is
	// sent as given.
	Observable<UserResponse> login
	    = createLoginService().login(account, CryptoUtil.encrypt(password))
	    .retryWhen(new RetryHandler("login"))
	    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	return login;
    }

    public Observable<AccountResponse> query_account_info(String openId, String type) {
	// retryWhen comes before the scheduler operators, so a retry resubscribes to the service call
	// itself, and the observer sees only the final outcome.
	Observable<AccountResponse> query_account
	    = createLoginService().checkEmailBinding(openId, type)
	    .retryWhen(new RetryHandler("query Account Info"))
	    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	return query_account;
    }

    public Observable<ThirdLoginResponse> third_login(String id, String type) {
	Observable<ThirdLoginResponse> third_login
	    = createLoginService().thirdPartyLogin(id, type)
	    .retryWhen(new RetryHandler("third Login"))
	    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	return third_login;
    }
}
