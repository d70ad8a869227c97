/*
 * Drives the detail screen's two requests through DetailModel. fetchSnaca subscribes with plain
 * lambdas, so the whole SnacaResponse reaches the view and a transport failure shows its throwable
 * message. loadDetail uses NewResponseObserver, which hands over the unwrapped IptvDetailInfo.
 * Both subscriptions are passed to addDisposable.
 */
package app.iptv.detail;

import app.login.presenter.NewResponseObserver;
import app.mvp.base.BasePresenter;
import app.util.Logger;

import com.lornevik.login.net.response.info.IptvDetailInfo;

public class DetailPresenter extends BasePresenter<DetailContract.DetailView> implements
    DetailContract.DetailPresenterContract {

    public DetailModel model;

    public DetailPresenter() {
        model = new DetailModel();
    }

    @Override
    public void fetchSnaca(String url) {
        // Subscribing with two lambdas returns a Disposable, which is registered directly because
        // there is no observer instance to pass.
        addDisposable(model.fetchSnaca(url).subscribe(
            response -> {
                // Every status reaches the view, whose showSnaca handles a non-zero one.
                if (getView() != null) {
                    getView().showSnaca(response);
                }
            },
            throwable -> {
                if (getView() != null) {
                    getView().showError(throwable.getMessage());
                }
            }
        ));
    }

    @Override
    public void loadDetail(String url) {
        NewResponseObserver observer = new NewResponseObserver<IptvDetailInfo>() {
            @Override
            public void handleError(int errorCode, String msg) {
                // A failed detail load is only logged, and the view receives no call at all.
                Logger.log("errorCode:" + errorCode + ",msg:" + msg);
            }

            @Override
            public void handleData(IptvDetailInfo detailInfo) {
                if (getView() != null) {
                    getView().showDetail(detailInfo);
                }
            }

        };
        addDisposable(observer);
        model.fetchDetail(url).subscribe(observer);
    }

}
