/*
 * Requests the agreement from the login service with no parameters. The call runs on the io
 * scheduler and the result is delivered on the Android main thread.
 */
package app.protocol;

import com.lornevik.login.net.response.ProtocolResponse;

import app.login.presenter.ApiPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProtocolRemote extends ApiPresenter {

    public Observable<ProtocolResponse> fetchAgreement(){
        return createLoginService()
                .getAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
