package app.synetro;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.util.CryptoUtil;

import com.lornevik.login.net.response.UserResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SyneTroModel extends ApiPresenter {

    /**
     * Step 3 of api/customer/login/forget. The passwords are hashed as registration hashes them,
     * so the new one matches at the next login.
     */
    public Observable<UserResponse> requestReset(String email, String customerId, String password, String confirm) {
        return createLoginService().resetPassword(email, 3, customerId,
                CryptoUtil.hashPassword(confirm), CryptoUtil.hashPassword(password))
            .retryWhen(new RetryHandler("reset password"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
