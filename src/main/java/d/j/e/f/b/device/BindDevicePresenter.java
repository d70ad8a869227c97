/*
 * Turns the two device calls of BindDeviceModel into view callbacks. Each method builds a fresh
 * BaseResponseObserver, passes it to addDisposable and then subscribes it to the model's
 * observable. Both the success and error handlers check getView() first, since a response can
 * arrive after the view has gone.
 */
package d.j.e.f.b.device;

import app.mvp.base.BasePresenter;
import app.login.presenter.BaseResponseObserver;
import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.BindDeviceResponse;

public class BindDevicePresenter extends BasePresenter<BindDeviceContract.View2>
        implements BindDeviceContract.Presenter {

    /**
     * Created with the presenter and shared by both methods.
     */
    public BindDeviceModel model = new BindDeviceModel();

    @Override
    public void sendScanStatus(String loginCode) {
        BaseResponseObserver<BaseResponse> statusObserver =
                new BaseResponseObserver<BaseResponse>(1) {
                    @Override
                    public void handleSuccess(BaseResponse response) {
                        if (getView() != null) {
                            getView().onScanStatusSent();
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) {
                            getView().showScanStatusError(message);
                        }
                    }
                };
        // The observer is handed to addDisposable before subscribing, so it is already registered
        // when the request starts.
        addDisposable(statusObserver);
        model.sendScanStatus(loginCode).subscribe(statusObserver);
    }

    @Override
    public void bindDevice(String loginCode) {
        BaseResponseObserver<BindDeviceResponse> bindObserver =
                new BaseResponseObserver<BindDeviceResponse>(1) {
                    @Override
                    public void handleSuccess(BindDeviceResponse response) {
                        // A success without data is dropped: neither showDevice nor showBindError
                        // runs, so the view gets no callback in that case.
                        if (getView() != null && response.data != null) {
                            getView().showDevice(response.data);
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) {
                            getView().showBindError(message);
                        }
                    }
                };
        addDisposable(bindObserver);
        model.bindDevice(loginCode).subscribe(bindObserver);
    }
}
