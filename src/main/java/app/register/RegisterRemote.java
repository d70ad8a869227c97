/*
 * Builds the register-screen requests against the login service. The two registration calls send
 * plain arguments, hash the password with CryptoUtil, and wrap the call in retryWhen with a
 * RetryHandler. The profile update instead signs its fields with SignedParams and has no retry.
 * All three calls run on the io scheduler and deliver on the Android main thread.
 */
package app.register;

import com.lornevik.login.net.response.BaseNewResponse;
import com.lornevik.login.net.response.RegisterResponse;
import com.lornevik.login.net.response.info.ProfileInfo;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.util.CryptoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterRemote extends ApiPresenter {

    public Observable<RegisterResponse> requestThirdLogin(String email, String password, String sourceMember, String openId, String type){
        // The hashed password is computed twice from the same input and fills both password slots
        // of the call.
        return createLoginService()
                .thirdPartyRegister(email, 3, sourceMember, CryptoUtil.hashPassword(password), CryptoUtil.hashPassword(password), openId, type)
                .retryWhen(new RetryHandler("third Login Pwd"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as requestThirdLogin without openId and type; the password is hashed locally
     * before it is sent.
     */
    public Observable<RegisterResponse> requestRegisterStepOne(String email, String password, String sourceMember){
        return createLoginService()
                .registerWithPhone(email, 3, sourceMember, CryptoUtil.hashPassword(password), CryptoUtil.hashPassword(password))
                .retryWhen(new RetryHandler("register step one"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * gender is sent as its decimal string, so 2 becomes "2". name, image and birthday are put in
     * unchanged next to customer_id.
     */
    public Observable<BaseNewResponse<ProfileInfo>> requestUpdateProfile(String name, String image, String birthday, int gender){
        String params = new SignedParams()
                .put("customer_id", RemoteRequest.customerId)
                .put("name", name)
                .put("image", image)
                .put("birthday", birthday)
                .put("gender", String.valueOf(gender))
                .sign("YOUR_SIGN_KEY", "YOUR_SIGN_SECRET");

        return createLoginService()
                .setUserProfile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
