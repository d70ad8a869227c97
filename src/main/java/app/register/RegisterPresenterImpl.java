/*
 * Drives registration through RegisterRemote. thirdLogin and registerStepOne pass RegisterData or
 * an error message back to the view, while updateProfile sends the profile and ignores the result.
 * Each method builds an observer, registers it with addDisposable, and only then subscribes. The
 * two registration paths use BaseResponseObserver and pass response.data on unchecked. The profile
 * update uses NewResponseObserver, whose handleData is typed to ProfileInfo itself rather than to
 * the response.
 */
package app.register;

import com.lornevik.login.net.response.RegisterResponse;
import com.lornevik.login.net.response.info.ProfileInfo;

import app.login.presenter.BaseResponseObserver;
import app.login.presenter.NewResponseObserver;
import app.mvp.base.BasePresenter;

public class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView>
        implements RegisterContract.RegisterPresenter {

    public RegisterRemote remote;

    public RegisterPresenterImpl() {
        remote = new RegisterRemote();
    }

    @Override
    public void thirdLogin(String email, String password, String sourceMember, String openId, String type) {
        BaseResponseObserver<RegisterResponse> observer
                = new BaseResponseObserver<RegisterResponse>() {
            @Override
            public void handleSuccess(RegisterResponse response) {
                // With no view attached, the response is dropped. Otherwise data goes to
                // showThirdLogin as it stands, even when it is null.
                if (getView() == null) return;
                getView().showThirdLogin(response.data);
            }

            @Override
            public void handleError(int errno, String message) {
                if (getView() == null) return;
                getView().onThirdLoginError(message);
            }
        };

        addDisposable(observer);
        remote.requestThirdLogin(email, password, sourceMember, openId, type)
                .subscribe(observer);
    }

    @Override
    public void registerStepOne(String email, String password, String sourceMember) {
        BaseResponseObserver<RegisterResponse> observer
                = new BaseResponseObserver<RegisterResponse>() {
            @Override
            public void handleSuccess(RegisterResponse response) {
                if (getView() == null) return;
                getView().showStepOne(response.data);
            }

            @Override
            public void handleError(int errno, String message) {
                if (getView() == null) return;
                getView().onStepOneError(message);
            }
        };

        addDisposable(observer);
        remote.requestRegisterStepOne(email, password, sourceMember).subscribe(observer);
    }

    @Override
    public void updateProfile(ProfileInfo info) {
        // Both handlers are empty, so neither success nor failure reaches the view. The observer
        // is still added with addDisposable, like the others.
        NewResponseObserver<ProfileInfo> observer = new NewResponseObserver<ProfileInfo>() {
            @Override
            public void handleData(ProfileInfo profileInfo) {
                //nothing to do
            }

            @Override
            public void handleError(int errno, String message) {
                //nothing to do
            }
        };

        addDisposable(observer);
        // info must not be null, because its fields are read here before any request is made.
        remote.requestUpdateProfile(info.name, info.image, info.birthday, info.gender)
                .subscribe(observer);
    }
}
