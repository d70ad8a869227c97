package app.synetro;

import com.lornevik.login.net.response.UserResponse;

import app.mvp.contract.MvpContract;

/**
 * The last step of a forgotten password: a new password for the verified account.
 */
public interface SyneTroContract {

    interface View2 extends MvpContract.BaseView {
        void showUserResponse(UserResponse response);

        void showSyneTroError(String message);
    }

    interface Presenter2 extends MvpContract.Presenter<View2> {
        void resetPassword(String email, String customerId, String password, String confirm);
    }
}
