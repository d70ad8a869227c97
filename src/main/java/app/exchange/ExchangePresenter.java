/*
 * Sends an activation code for one stored supplier through ExchangeModel and shows the result. The
 * observer is registered and then subscribed. A reply without data goes down the error path with
 * the server's status and message.
 */
package app.exchange;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.ExchangeResponse;

public class ExchangePresenter extends BasePresenter<ExchangeContract.View2> implements
    ExchangeContract.Presenter2 {

    public final ExchangeModel model = new ExchangeModel();

    @Override
    public void exchange(String code, String iptvId) {
        BaseResponseObserver<ExchangeResponse> observer = new BaseResponseObserver<ExchangeResponse>() {
            @Override
            public void handleSuccess(ExchangeResponse response) {
                // A null data field leaves nothing to show, so the server's message ends in
                // showExchangeError just as a failed request's message does.
                if (response.data == null) {
                    handleError(response.status, response.message);
                    return;
                }
                if (getView() != null) {
                    getView().showExchangeResult(response.data);
                }
            }

            @Override
            public void handleError(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showExchangeError(msg);
                }
            }
        };
        addDisposable(observer);
        model.requestExchange(code, iptvId).subscribe(observer);
    }

}
