/*
 * Starts a logout through LogOutApi and reports the server's data or the error message to the
 * attached view. The view may be null when the response arrives, so each callback checks it first.
 */
package app.logout;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.LogOutResponse;

public class LogOutPresenterImpl extends BasePresenter<LogOutContract.LogOutView> implements LogOutContract.LogOutPresenter {
    public LogOutApi api;

    public LogOutPresenterImpl() {
	api = new LogOutApi();
    }

    @Override
    public void logout() {
	BaseResponseObserver<LogOutResponse> observer = new BaseResponseObserver<LogOutResponse>() {
		@Override
		public void handleSuccess(LogOutResponse response) {
		    if (getView() != null) getView().showLogOut(response.data);
		}


		@Override
		public void handleError(int error_code, String message) {
		    if (getView() != null) getView().showLogOutError(message);
		}

	};
	addDisposable(observer);
	api.requestLogout().subscribe(observer);		
    }
}
