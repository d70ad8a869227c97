/*
 * Defines the e-mail screen as three success and error callback pairs on the view, for sending a
 * code, checking it and binding an address, and five presenter actions that drive them.
 * showBindEmailSuccess receives the request's type and openId alongside the bind result.
 */
package app.login.email;

import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.info.BindEmailInfo;

import app.mvp.contract.MvpContract;

public interface EmailContract {

    interface View2 extends MvpContract.BaseView{

        void showSendEmailSuccess(String msg);
        void showSendEmailError(String msg);

        void showVerifySuccess(BaseResponse response);
        void showVerifyError(String msg);

        void showBindEmailSuccess(BindEmailInfo response, String type, String openId);
        void showBindEmailError(String msg);
    }

    interface Presenter extends MvpContract.Presenter<View2>{

        void sendVerifyCode(String email,int typeId);
        void verifyRegister(String email,String code,int typeId);
        void verifyForget(String email,String customerId,String code,int typeId);
        void bindEmail(String openId, String type, String email, String code);
        void sendThirdPartyEmail(String email);
    }
}
