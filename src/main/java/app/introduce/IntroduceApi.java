/*
 * Requests introduction content for one type id, encrypting the customer id and type id into a
 * single parameter string and sending it to its own base URL rather than through the login
 * service.
 */
package app.introduce;

import app.login.presenter.ApiPresenter;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;

import com.lornevik.login.net.response.LGPIntroduceResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntroduceApi extends ApiPresenter {

    public Observable<LGPIntroduceResponse> getIntroduce(int typeId) {
        String requestData = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .addParam("type_id", String.valueOf(typeId))
                .encryptWithKeyIv("YOUR_DES_KEY", "YOUR_DES_IV");
	// This base URL is handed to createService on each call instead of using the service from
	// createLoginService.
	String BASE_URL = "https://memberlevel.example/";
        return createService(BASE_URL)
                .getLgpIntroduce(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
