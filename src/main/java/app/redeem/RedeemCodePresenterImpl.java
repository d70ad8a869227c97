/*
 * Submits a redeem code through RedeemCodeRemote and reports the outcome to the view.
 */
package app.redeem;

import com.lornevik.login.net.response.RedeemCodeResponse;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

public class RedeemCodePresenterImpl extends BasePresenter<RedeemCodeContract.RedeemCodeView>
        implements RedeemCodeContract.RedeemCodePresenter{

    public RedeemCodeRemote remote;

    public RedeemCodePresenterImpl() {
        remote = new RedeemCodeRemote();
    }

    @Override
    public void redeem(String code) {
        BaseResponseObserver<RedeemCodeResponse> observer
                = new BaseResponseObserver<RedeemCodeResponse>(1) {
            @Override
            public void handleSuccess(RedeemCodeResponse response) {
                // The view is checked first, so with no view attached even a null-data response is
                // dropped instead of reaching handleError.
                if (getView() == null) return;
                if (response.data != null){
                    getView().showRedeemResult(response.data);
                }
                else{
                    // Null data counts as a failure. The status becomes errno, which handleError
                    // ignores, so only the message reaches onRedeemError.
                    handleError(response.status, response.message);
                }
            }

            @Override
            public void handleError(int errno, String message) {
                if (getView() == null) return;
                getView().onRedeemError(message);
            }
        };
        addDisposable(observer);
        // The observer is added before subscribing, so it is tracked from the start of the
        // request.
        remote.requestRedeem(code).subscribe(observer);
    }
}
