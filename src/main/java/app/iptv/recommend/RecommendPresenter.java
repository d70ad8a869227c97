/*
 * Runs the recommendation screen's two requests through RecommendModel. The snaca result is passed
 * whole to showSnaca, and its transport failure goes to showError. The recommend list goes through
 * a BaseResponseObserver built with the argument 1: its success hands response.data to
 * showRecommend, and its failure goes to showRecommendError, which keeps list errors apart from
 * snaca ones.
 */
package app.iptv.recommend;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.IPTVRecommendResponse;

public class RecommendPresenter extends BasePresenter<RecommendContract.RecommendView> implements
    RecommendContract.RecommendPresenterContract {

    public RecommendModel model;

    public RecommendPresenter() {
        model = new RecommendModel();
    }

    @Override
    public void fetchSnaca(String url) {
        // The Disposable returned by the two-lambda subscribe is registered, since there is no
        // observer object to pass to addDisposable.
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
    public void loadRecommend() {
        BaseResponseObserver observer = new BaseResponseObserver<IPTVRecommendResponse>(
            1) {
            @Override
            public void handleSuccess(IPTVRecommendResponse response) {
                if (getView() != null) {
                    getView().showRecommend(response.data);
                }
            }

            @Override
            public void handleError(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showRecommendError(msg);
                }
            }
        };
        addDisposable(observer);
        model.fetchRecommendList().subscribe(observer);
    }

}
