/*
 * Submits a password change through ChangePwdModel. On success it forwards the whole
 * ChangePwdResponse to the view, not just a data field, and on failure it forwards the error
 * message.
 */
package app.password.change;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.ChangePwdResponse;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.ChangePwdView> implements
    ChangePwdContract.ChangePwdPresenterContract {

    public ChangePwdModel model;

    public ChangePwdPresenter() {
        model = new ChangePwdModel();
    }

    @Override
    public void changePwd(String pwd, String newPwd) {
        BaseResponseObserver observer = new BaseResponseObserver<ChangePwdResponse>() {
            @Override
            public void handleSuccess(ChangePwdResponse response) {
                if (getView() != null) {
                    getView().showChangePwd(response);
                }
            }

            @Override
            public void handleError(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                }
            }
        };
        addDisposable(observer);
        model.changePwd(pwd, newPwd).subscribe(observer);
    }

}
