/*
 * Runs registration step one. It subscribes an observer to RegisterModel's request; on success it
 * passes the submitted email back to the view, and on error it shows the text.
 */
package app.login.register;

import com.lornevik.login.net.response.BaseResponse;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

public class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView>
        implements RegisterContract.RegisterPresenter {

    /**
     * Public and not final, so it can be replaced after construction.
     */
    public RegisterModel model = new RegisterModel();

    @Override
    public void registerStepOne(String email) {
        BaseResponseObserver<BaseResponse> registerObserver =
                new BaseResponseObserver<BaseResponse>() {
                    @Override
                    public void handleSuccess(BaseResponse baseResponse) {
                        if (getView() != null) {
                            // email comes from the method argument, so the view gets the address
                            // that was submitted, not anything read from the response.
                            getView().showNextStep(email);
                        }
                    }

                    @Override
                    public void handleError(int code, String text) {
                        if (getView() != null) {
                            getView().showError(text);
                        }
                    }
                };
        // Registered before subscribing, so the request is tracked before any result arrives.
        addDisposable(registerObserver);
        model.requestRegisterStepOne(email).subscribe(registerObserver);
    }
}
