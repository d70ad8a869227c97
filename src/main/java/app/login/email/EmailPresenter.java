/*
 * Drives the e-mail screen: each action builds a BaseResponseObserver, registers it with the
 * presenter, then subscribes it to the matching EmailModel call. BaseResponseObserver treats a
 * response as a success when its status equals the default expected value STATUS_OK, which is 0.
 * Any other status, and any transport failure, arrive in handleError. Only the message reaches the
 * view; the error code is dropped.
 */
package app.login.email;

import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.BindEmailResponse;

import app.mvp.base.BasePresenter;
import app.login.presenter.BaseResponseObserver;

public class EmailPresenter extends BasePresenter<EmailContract.View2> implements EmailContract.Presenter {

    public EmailModel model = new EmailModel();

    @Override
    public void verifyRegister(String email, String code,int typeId) {
        // verifyRegister and verifyForget both report through showVerifySuccess and
        // showVerifyError, so the callback alone does not say which check ran.
        BaseResponseObserver<BaseResponse> observer = new BaseResponseObserver<BaseResponse>() {

            @Override
            public void handleSuccess(BaseResponse baseResponse) {
                // Every callback checks getView() because the response can arrive after the view
                // has detached.
                if (getView() != null) {
                    getView().showVerifySuccess(baseResponse);
                }
            }

            @Override
            public void handleError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showVerifyError(errorMsg);
                }
            }
        };
        // Registering before subscribe means the presenter already holds the observer when the
        // request starts.
        addDisposable(observer);
        model.verifyRegister(email, code,typeId).subscribe(observer);
    }

    @Override
    public void sendThirdPartyEmail(String email) {
        BaseResponseObserver<BaseResponse> observer = new BaseResponseObserver<BaseResponse>() {

            @Override
            public void handleSuccess(BaseResponse baseResponse) {
                if (getView() != null) {
                    // Success passes baseResponse.message rather than a data field, so the view
                    // shows the server's own text; sendVerifyCode does the same.
                    getView().showSendEmailSuccess(baseResponse.message);
                }
            }

            @Override
            public void handleError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showSendEmailError(errorMsg);
                }
            }
        };
        addDisposable(observer);
        model.sendThirdPartyEmail(email).subscribe(observer);
    }

    @Override
    public void verifyForget(String email, String customerId, String code,int typeId) {
        BaseResponseObserver<BaseResponse> observer = new BaseResponseObserver<BaseResponse>() {

            @Override
            public void handleSuccess(BaseResponse baseResponse) {
                if (getView() != null) {
                    getView().showVerifySuccess(baseResponse);
                }
            }

            @Override
            public void handleError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showVerifyError(errorMsg);
                }
            }
        };
        addDisposable(observer);
        // Argument order is email, customerId, code, typeId, matching EmailModel.verifyForget.
        model.verifyForget(email,customerId, code,typeId).subscribe(observer);
    }

    @Override
    public void sendVerifyCode(String email ,int typeId) {
        BaseResponseObserver<BaseResponse> observer = new BaseResponseObserver<BaseResponse>() {

            @Override
            public void handleSuccess(BaseResponse baseResponse) {
                if (getView() != null) {
                    getView().showSendEmailSuccess(baseResponse.message);
                }
            }

            @Override
            public void handleError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showSendEmailError(errorMsg);
                }
            }
        };
        addDisposable(observer);
        model.sendVerifyCode(email,typeId).subscribe(observer);
    }

    @Override
    public void bindEmail(String openId, String type,String email, String code) {
        BaseResponseObserver<BindEmailResponse> observer = new BaseResponseObserver<BindEmailResponse>() {
            @Override
            public void handleSuccess(BindEmailResponse response) {
                if (getView() != null) {
                    // type and openId are this method's own arguments, captured by the inner class
                    // and returned with response.data.
                    getView().showBindEmailSuccess(response.data, type, openId);
                }
            }

            @Override
            public void handleError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showBindEmailError(errorMsg);
                }
            }
        };
        addDisposable(observer);
        // The model receives openId, type, email and code in that order and supplies the step
        // value 2 itself.
        model.bindEmail(openId,type,email,code).subscribe(observer);
    }
}
