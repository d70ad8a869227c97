package app.iptv2;

import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.UpdateResponse;
import com.lornevik.login.net.response.info.PrivilegesInfo;
import com.lornevik.login.net.response.info.TryOutInfo;

import app.mvp.contract.MvpContract;

/**
 * The home screen: start-up work, refreshing the stored suppliers, the mall entry and the playback
 * privileges of the current supplier.
 */
public interface IptvContract {

    interface IptvView extends MvpContract.BaseView {
        void showIptvUpdated(SnacaResponse response);

        void showUpdateIptvError(String msg);

        void showUpdateInfo(UpdateResponse.UpdateInfo data);

        void showUpdateMessage(String msg);

        void showMall(int mallStatus);

        void showMallError(String errorMessage);

        void showPrivileges(PrivilegesInfo privilegesInfo);

        void showPrivilegesError(String errorMessage);

        void showTryOut(TryOutInfo tryOutInfo);

        void showTryOutError(String errorMessage);
    }

    interface Presenter2 extends MvpContract.Presenter<IptvView> {
        void lookupIpInfo();

        void initDatabase();

        void initPlayer();

        void initUpgrade();

        void loadDomain(String domain);

        /**
         * Mall status and playback privileges of the current supplier.
         */
        void refreshHome();

        /**
         * Asks for the trial of the current supplier.
         */
        void requestRefresh();
    }
}
