/*
 * Connects the device view to DeviceModel. Each request method builds an observer that turns the
 * response into one view callback, registers it with addDisposable, then subscribes it to the
 * model's observable. Results arrive on the main thread, and every callback checks getView()
 * because the view may have detached while the request was running.
 */
package app.login.device;

import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.DeviceInfoResponse;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

public class DevicePresenterImpl extends BasePresenter<DeviceContract.DeviceView>
        implements DeviceContract.DevicePresenter {
    /**
     * Created with the presenter and reused for every request it makes.
     */
    public final DeviceModel model = new DeviceModel();

    @Override
    public void editDevice(String id, String code, String title) {
        BaseResponseObserver<BaseResponse> editObserver =
                new BaseResponseObserver<BaseResponse>(1) {
                    @Override
                    public void handleSuccess(BaseResponse response) {
                        if (getView() != null) {
                            getView().showEditSuccess();
                        }
                    }

                    @Override
                    public void handleError(int code, String text) {
                        if (getView() != null) {
                            // Only the text reaches the view; the numeric code is dropped in both
                            // error handlers.
                            getView().showEditError(text);
                        }
                    }
                };
        // Registered before subscribing, so the presenter already tracks the observer before any
        // result can reach it.
        addDisposable(editObserver);
        model.requestEditDevice(id, code, title).subscribe(editObserver);
    }

    @Override
    public void getDeviceInfo(String id) {
        BaseResponseObserver<DeviceInfoResponse> infoObserver =
                new BaseResponseObserver<DeviceInfoResponse>(1) {
                    @Override
                    public void handleSuccess(DeviceInfoResponse response) {
                        // A response without data is treated as a failure: its own status and
                        // message go through handleError, so the view gets showDeviceInfoError
                        // with the server's message rather than a null DeviceInfo.
                        if (response.data == null) {
                            handleError(response.status, response.message);
                            return;
                        }
                        if (getView() != null) {
                            getView().showDeviceInfo(response.data);
                        }
                    }

                    @Override
                    public void handleError(int code, String text) {
                        if (getView() != null) {
                            getView().showDeviceInfoError(text);
                        }
                    }
                };
        // Same order as in editDevice: register the observer first, then subscribe to start the
        // request.
        addDisposable(infoObserver);
        model.requestDeviceInfo(id).subscribe(infoObserver);
    }
}
