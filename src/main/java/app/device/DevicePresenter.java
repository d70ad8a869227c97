/*
 * Connects the device screen to DeviceListModel. Each call builds an observer, registers it with
 * addDisposable and then subscribes it to the model's request. Results arrive on the main thread
 * and go to the attached view, through one success method and one error method per request. When
 * no view is attached, the result is dropped.
 */
package app.device;

import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.DeviceListResponse;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

public class DevicePresenter extends BasePresenter<DeviceContract.View2>
        implements DeviceContract.Presenter2 {

    public final DeviceListModel model = new DeviceListModel();

    @Override
    public void loadDeviceList() {
        BaseResponseObserver<DeviceListResponse> observer =
                new BaseResponseObserver<DeviceListResponse>(1) {
                    @Override
                    public void handleSuccess(DeviceListResponse response) {
                        // A reply without data counts as a failure: the server's status and
                        // message are routed to handleError, so the view shows that message
                        // instead of receiving a null list.
                        if (response.data == null) {
                            handleError(response.status, response.message);
                            return;
                        }
                        if (getView() != null) {
                            getView().showDevices(response.data);
                        }
                    }

                    @Override
                    public void handleError(int code, String text) {
                        if (getView() != null) {
                            getView().showDeviceListError(text);
                        }
                    }
                };
        // The observer is registered before it is subscribed, so the presenter already holds it
        // while the request is still running.
        addDisposable(observer);
        model.requestDeviceList().subscribe(observer);
    }

    @Override
    public void unbindDevice(String id) {
        BaseResponseObserver<BaseResponse> observer =
                new BaseResponseObserver<BaseResponse>(1) {
                    @Override
                    public void handleSuccess(BaseResponse response) {
                        // Unbinding only reports success here, and the device list is not reloaded
                        // by this presenter.
                        if (getView() != null) {
                            getView().onUnbindSuccess();
                        }
                    }

                    @Override
                    public void handleError(int code, String text) {
                        if (getView() != null) {
                            getView().showUnbindError(text);
                        }
                    }
                };
        addDisposable(observer);
        model.requestUnbind(id).subscribe(observer);
    }
}
