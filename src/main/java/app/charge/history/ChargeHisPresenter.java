/*
 * Turns a getHis call into a charge-history fetch from ChargeHisModel and routes the outcome to
 * the attached view: the response's data list on success, the message on error.
 */
package app.charge.history;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.ChargeHisResponse;

public class ChargeHisPresenter extends BasePresenter<ChargeHisContract.ChargeHisView> implements
    ChargeHisContract.ChargeHisPresenterContract {

    public ChargeHisModel model;

    public ChargeHisPresenter() {
        model = new ChargeHisModel();
    }

    @Override
    public void getHis(String id) {
        BaseResponseObserver observer = new BaseResponseObserver<ChargeHisResponse>() {
            @Override
            public void handleSuccess(ChargeHisResponse response) {
                // The view may have been detached by the time this main-thread callback runs; the
                // null check then drops the result.
                if (getView() != null) {
                    getView().showChargeHis(response.data);
                }
            }

            @Override
            public void handleError(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                }
            }
        };
        // The observer is registered with addDisposable before subscribe, so the presenter holds
        // it from the moment the request starts.
        addDisposable(observer);
        model.fetchChargeHis(id).subscribe(observer);
    }

}
