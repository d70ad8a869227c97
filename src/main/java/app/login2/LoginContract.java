/*
 * Declares the login screen's presenter actions and the view callbacks that receive each result or
 * error message.
 */
package app.login2;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.info.AccountInfo;
import com.lornevik.login.net.response.info.ThirdLoginInfo;
import com.lornevik.login.net.response.info.UserInfo;

public interface LoginContract {
    /**
     * Each action maps to one success and one error callback: begin_login to showUserInfo or
     * show_login_error, query_account_info to showAccountInfo or show_query_account_error, and
     * third_login to showThirdLoginInfo or show_third_login_error.
     */
    interface LoginPresenter extends  MvpContract.Presenter<LoginView> {
	public void query_account_info(String openId, String type);
	public void begin_login(String account, String password);
	void third_login(String openId, String type);
    }

    interface LoginView extends MvpContract.BaseView {
	public void showUserInfo(UserInfo info);
	/**
	 * The open id and type are the same values the lookup was called with, handed back alongside
	 * the result.
	 */
	public void showAccountInfo(AccountInfo info, String openId, String type);
	void showThirdLoginInfo(ThirdLoginInfo info, String type);

	public void show_third_login_error(String message);

	public void show_query_account_error(String message);

	void show_login_error(String message);
    }
}
