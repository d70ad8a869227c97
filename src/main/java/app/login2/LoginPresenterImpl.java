/*
 * Runs the three login requests through LoginApi and reports each outcome to the attached
 * LoginView. Each method builds a one-shot observer, passes it to addDisposable, then subscribes
 * it to the matching Observable. On success response.data is passed on; on error only the message
 * reaches the view and the code is dropped.
 */
package app.login2;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.AccountResponse;
import com.lornevik.login.net.response.ThirdLoginResponse;
import com.lornevik.login.net.response.UserResponse;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * Assigned in the constructor; because it is public and not final, other code can replace it
     * before a request starts.
     */
    public LoginApi api;
    public LoginPresenterImpl() {
	api = new LoginApi();
    }

    /**
     * type must be final because the anonymous observer captures it and returns it with the
     * result; id is used only to start the call.
     */
    @Override
    public void third_login(String id, final String type) {
	BaseResponseObserver<ThirdLoginResponse> observer
	    = new BaseResponseObserver<ThirdLoginResponse>() {
		@Override
		public void handleSuccess(ThirdLoginResponse response) {
		    if (getView() != null) {
			// The captured type travels with the data, so the view knows which third-party kind
			// the result belongs to.
			getView().showThirdLoginInfo(response.data, type);
		    }
		}
		
		@Override
		public void handleError(int error_code, String message) {
		    if (getView() != null) getView().show_third_login_error(message);
		}

	    };
	addDisposable(observer);
	api.third_login(id, type).subscribe(observer);		
    }


    @Override
    public void begin_login(String account, String password){
	BaseResponseObserver<UserResponse> observer = new BaseResponseObserver<UserResponse>() {
		@Override
		public void handleSuccess(UserResponse response) {
		    if (getView() != null) getView().showUserInfo(response.data);
	    }

	    @Override
	    public void handleError(int code, String message) {
		if (getView() != null) {getView().show_login_error(message);
		}
	    }
	};
	addDisposable(observer);
	api.login(account, password).subscribe(observer);
    }

    /**
     * Both arguments are final so the observer can return them with the account info through
     * showAccountInfo.
     */
    @Override
    public void query_account_info(final String openId, final String type) {
	BaseResponseObserver<AccountResponse> observer
	    = new BaseResponseObserver<AccountResponse>() {
		@Override
		public void handleSuccess(AccountResponse response) {
		    if (getView() != null) getView().showAccountInfo(response.data, openId, type);
		}
		
		@Override
		public void handleError(int error_code, String message) {
		    if (getView() != null) getView().show_query_account_error(message);
		}

	    };
	addDisposable(observer);
	api.query_account_info(openId, type).subscribe(observer);		
    }
}
