/*
 * Runs the first reset step through ForgetModel. The found account's UserInfo goes to the view, or
 * the message goes to showForgetError when the reply holds no data or the request fails.
 */
package app.forget;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.ForgetResponse;

public class ForgetPresenter extends BasePresenter<ForgetContract.View2> implements ForgetContract.Presenter2 {

    public final ForgetModel model = new ForgetModel();

    @Override
    public void forgetPassword(String account) {
        BaseResponseObserver<ForgetResponse> observer = new BaseResponseObserver<ForgetResponse>() {
            @Override
            public void handleSuccess(ForgetResponse response) {
                // Missing data is routed to handleError, so the server's message reaches the view
                // instead of a null UserInfo.
                if (response.data == null) {
                    handleError(response.status, response.message);
                    return;
                }
                if (getView() != null) {
                    getView().showUserInfo(response.data);
                }
            }

            @Override
            public void handleError(int code, String message) {
                if (getView() != null) {
                    getView().showForgetError(message);
                }
            }
        };
        addDisposable(observer);
        model.requestForget(account).subscribe(observer);
    }
}
