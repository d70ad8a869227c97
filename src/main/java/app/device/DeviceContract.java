package app.device;

import com.lornevik.login.net.response.info.DeviceInfo;

import java.util.List;

import app.mvp.contract.MvpContract;

/**
 * The list of bound devices and unbinding one of them. app.login.device covers a single device.
 */
public interface DeviceContract {

    interface View2 extends MvpContract.BaseView {
        void showDevices(List<DeviceInfo> data);

        void showDeviceListError(String msg);

        void onUnbindSuccess();

        void showUnbindError(String msg);
    }

    interface Presenter2 extends MvpContract.Presenter<View2> {
        void loadDeviceList();

        void unbindDevice(String id);
    }
}
