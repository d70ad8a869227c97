/*
 * Pairs the logout presenter action with the view callbacks for the logout result or its error
 * message.
 */
package app.logout;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.info.LogOutInfo;

public interface LogOutContract {
    interface LogOutPresenter extends MvpContract.Presenter<LogOutView> {
	public void logout();
    }


    interface LogOutView extends MvpContract.BaseView {
        void showLogOutError(String message);
	void showLogOut(LogOutInfo info);
    }
}
