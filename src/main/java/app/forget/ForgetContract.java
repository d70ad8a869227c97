package app.forget;

import com.lornevik.login.net.response.info.UserInfo;

import app.mvp.contract.MvpContract;

/**
 * Step one of a forgotten password: the server finds the account and sends it a code by email.
 */
public interface ForgetContract {

    interface View2 extends MvpContract.BaseView {
        void showUserInfo(UserInfo info);

        void showForgetError(String error);
    }

    interface Presenter2 extends MvpContract.Presenter<View2> {
        void forgetPassword(String account);
    }
}
