/*
 * Declares the view and presenter pair for one device screen: the presenter can load a device's
 * details or save edits, and the view has a success and an error callback for each.
 */
package app.login.device;

import com.lornevik.login.net.response.info.DeviceInfo;

import app.mvp.contract.MvpContract;

public interface DeviceContract {

    interface DeviceView extends MvpContract.BaseView {
        void showDeviceInfo(DeviceInfo deviceInfo);

        void showDeviceInfoError(String text);

        void showEditSuccess();

        void showEditError(String text);
    }

    interface DevicePresenter extends MvpContract.Presenter<DeviceView> {
        void getDeviceInfo(String id);

        void editDevice(String id, String code, String title);
    }
}
