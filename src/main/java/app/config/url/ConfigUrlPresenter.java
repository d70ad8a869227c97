/*
 * Fetches config web info for a URL through ConfigUrlModel. It hands the response's data to the
 * view on success or the error message on failure. Unlike the charge-history observer, this
 * observer is built with the argument 1.
 */
package app.config.url;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.RealWebResponse;

public class ConfigUrlPresenter extends BasePresenter<ConfigUrlContract.ConfigUrlView> implements
    ConfigUrlContract.ConfigUrlPresenterContract {

    public final ConfigUrlModel model;

    public ConfigUrlPresenter() {
        model = new ConfigUrlModel();
    }

    @Override
    public void fetchConfigUrl(String url) {
        BaseResponseObserver observer = new BaseResponseObserver<RealWebResponse>(
            1
        ) {
            @Override
            public void handleSuccess(RealWebResponse response) {
                // The view is null when it detached before the main-thread callback, and the
                // result is then discarded.
                if (getView() != null) {
                    getView().showWebInfo(response.data);
                }
            }

            @Override
            public void handleError(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                }
            }
        };
        addDisposable(observer);
        model.loadConfigUrl(url).subscribe(observer);
    }

}
