/*
 * Declares the presenter and view pair for binding a device by login code. The presenter sends a
 * scan-status report or a bind request, and the view gets a success or an error callback for each.
 */
package d.j.e.f.b.device;

import app.mvp.contract.MvpContract;
import com.lornevik.login.net.response.info.BindDeviceInfo;

public interface BindDeviceContract {

    interface Presenter extends MvpContract.Presenter<View2> {

        void sendScanStatus(String loginCode);

        void bindDevice(String loginCode);
    }

    interface View2 extends MvpContract.BaseView {

        void onScanStatusSent();

        void showScanStatusError(String message);

        void showDevice(BindDeviceInfo data);

        void showBindError(String message);
    }
}
