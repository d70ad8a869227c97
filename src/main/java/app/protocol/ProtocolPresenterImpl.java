/*
 * Fetches the agreement through ProtocolRemote and passes the result to the attached view. The
 * call is skipped when no view is attached.
 */
package app.protocol;

import com.lornevik.login.net.response.ProtocolResponse;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

public class ProtocolPresenterImpl extends BasePresenter<ProtocolContract.ProtocolView>
        implements ProtocolContract.ProtocolPresenter {

    public ProtocolRemote remote;

    public ProtocolPresenterImpl(){
        remote = new ProtocolRemote();
    }

    @Override
    public void loadProtocol() {
        BaseResponseObserver<ProtocolResponse> observer
                = new BaseResponseObserver<ProtocolResponse>() {
            @Override
            public void handleSuccess(ProtocolResponse response) {
                // response.data is forwarded as it stands, with no null or status check. A success
                // that carries no text still reaches showProtocol rather than onProtocolError.
                if (getView() != null){
                    getView().showProtocol(response.data);
                }
            }

            @Override
            public void handleError(int errno, String message) {
                if (getView() != null){
                    getView().onProtocolError(message);
                }
            }
        };

        // The observer is registered before subscribing, so it is tracked from the start of the
        // request.
        addDisposable(observer);
        remote.fetchAgreement()
                .subscribe(observer);

    }
}
