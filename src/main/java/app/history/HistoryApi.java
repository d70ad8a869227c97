/*
 * Builds the encrypted request for one page of history and returns the server call as an
 * Observable that does its work on an IO thread and delivers results on the Android main thread;
 * HistoryPresenterImpl is its caller.
 */
package app.history;

import app.login.presenter.ApiPresenter;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;

import com.lornevik.login.net.response.LGPHistoryResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryApi extends ApiPresenter {
    public Observable<LGPHistoryResponse> getHistory(int page, int pageSize ){
        // The parameter string is encrypted when getHistory is called, not when the Observable is
        // subscribed, so the customer id is the one held at call time.
        String requestData = new SignedParams().addParam("customer_id", RemoteRequest.customerId)
                .addParam("page",String.valueOf(page))
                .addParam("limit",String.valueOf(pageSize))
                .encryptWithKeyIv("YOUR_DES_KEY", "YOUR_DES_IV");
        return createLoginService().getLgpHistory(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
