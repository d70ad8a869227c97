package d.j.e.f.b.email;

import app.network.RetryHandler;
import app.login.presenter.ApiPresenter;
import com.lornevik.login.net.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EmailModel extends ApiPresenter {

    /**
     * Sent through createLoginService with a fixed 1 as the second argument. It retries through
     * RetryHandler and delivers results on the main thread.
     */
    public Observable<BaseResponse> bindEmail(String email, String code, String targetEmail) {
        return createLoginService()
                .thirdPartyLoginStep(email, 1, code, targetEmail)
                .retryWhen(new RetryHandler("bind Email"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
