package app.password.change;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.util.CryptoUtil;

import com.lornevik.login.net.response.ChangePwdResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePwdModel extends ApiPresenter {

    /**
     * Each value is encoded with CryptoUtil before sending; this uses createLoginService, not a
     * per-domain base URL.
     */
    public Observable<ChangePwdResponse> changePwd(String pwd, String newPwd) {
        // the new password is sent twice (new value and its confirmation)
        return createLoginService().changePassword(
            CryptoUtil.encode(pwd),
            CryptoUtil.encode(newPwd),
            CryptoUtil.encode(newPwd),
            RemoteRequest.customerId
        ).retryWhen(new RetryHandler("change Pwd")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
