/*
 * A view that receives a WebInfo or an error message, and a presenter that fetches that info from
 * a given URL.
 */
package app.config.url;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.info.WebInfo;

public interface ConfigUrlContract {

    interface ConfigUrlView extends MvpContract.BaseView {
        void showWebInfo(WebInfo webInfo);
        void showError(String msg);
    }

    interface ConfigUrlPresenterContract extends MvpContract.Presenter<ConfigUrlView> {
        void fetchConfigUrl(String url);
    }

}
