/*
 * Ties the register screen to its presenter. Email registration and third-party login each return
 * RegisterData through their own show and error pair. updateProfile has no view callback, so its
 * outcome never reaches the view.
 */
package app.register;

import com.lornevik.login.net.response.info.ProfileInfo;
import com.lornevik.login.net.response.info.RegisterData;

import app.mvp.contract.MvpContract;

public interface RegisterContract {

    interface RegisterView extends MvpContract.BaseView {
        void showStepOne(RegisterData data);
        void onStepOneError(String msg);

        void showThirdLogin(RegisterData data);
        void onThirdLoginError(String msg);

    }

    interface RegisterPresenter extends MvpContract.Presenter<RegisterView>{
        void registerStepOne(String email, String password, String sourceMember);
        void thirdLogin(String email, String password, String sourceMember,
                        String openId, String type);

        void updateProfile(ProfileInfo info);

    }

}
