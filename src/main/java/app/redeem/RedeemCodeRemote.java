/*
 * Turns a redeem code into a signed request. customer_id and the code are signed together and sent
 * through the login service's openMembershipTime call. The call runs on the io scheduler and the
 * result is delivered on the Android main thread.
 */
package app.redeem;

import com.lornevik.login.net.response.RedeemCodeResponse;

import app.login.presenter.ApiPresenter;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedeemCodeRemote extends ApiPresenter {

    public Observable<RedeemCodeResponse> requestRedeem(String code){
        String params = new SignedParams()
                .put("customer_id", RemoteRequest.customerId)
                .put("code", code)
                .sign("YOUR_SIGN_KEY", "YOUR_SIGN_SECRET");

        return createLoginService().openMembershipTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
