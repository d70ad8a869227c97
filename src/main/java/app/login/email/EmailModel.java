/*
 * Wraps five e-mail requests as Observables for EmailPresenter: two that send a code, two that
 * check one, and one that binds an address to a third-party account. Each logs its arguments
 * before building the request.
 */
package app.login.email;

import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.BindEmailResponse;

import app.network.RetryHandler;
import app.util.Logger;
import app.login.presenter.ApiPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every call goes to AppConfig.LOGIN_HOST through createLoginService, works on io, and delivers on the
 * main thread.
 */
public class EmailModel extends ApiPresenter {

    public Observable<BaseResponse> verifyRegister(String email, String code, int typeId) {
        // The step argument is always 2 here, as in verifyForget and bindEmail, and it matches the
        // value written to the log.
        Logger.info("注册的验证:" + "email:" + email + ",step:2,typeId:" + typeId);
        return createLoginService().verifyPhoneCode(email, code, 2, typeId)
                .retryWhen(new RetryHandler("verify with reg"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> sendThirdPartyEmail(String email) {
        Logger.info("第三方登录发送邮件：" + email);
        // Unlike the verify and bind calls, the two send calls carry no retryWhen, so a failed
        // send reaches the observer at once.
        return createLoginService().sendThirdLoginEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * customerId is passed between email and code, and only this request carries it.
     */
    public Observable<BaseResponse> verifyForget(String email, String customerId, String code, int typeId) {
        Logger.info("忘记密码的验证:" + "email:" + email + ",customerId:" + customerId + ",step:2,typeId:" + typeId);
        return createLoginService().verifyForgetCode(email, customerId, code, 2, typeId)
                .retryWhen(new RetryHandler("verify with forget"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> sendVerifyCode(String email, int typeId) {
        Logger.info("发送验证码：" + "email:" + email + ",typeId:" + typeId);
        return createLoginService().sendEmailCode(email, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BindEmailResponse> bindEmail(String openId, String type, String email, String code) {
        Logger.info("绑定邮箱：" + "openId:" + openId + ",type:"  + type + ",email:" + email);
        return createLoginService().bindThirdPartyEmail(openId, type, 2, email, code)
                .retryWhen(new RetryHandler("bind Email step 2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
