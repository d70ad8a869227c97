/*
 * A view that shows a ChangePwdResponse or an error message, and a presenter that submits an old
 * and a new password.
 */
package app.password.change;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.ChangePwdResponse;

public interface ChangePwdContract {

    interface ChangePwdView extends MvpContract.BaseView {
        void showError(String msg);
        void showChangePwd(ChangePwdResponse response);
    }

    interface ChangePwdPresenterContract extends MvpContract.Presenter<ChangePwdView> {
        void changePwd(String oldPwd, String newPwd);
    }

}
