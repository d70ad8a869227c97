/*
 * Connects the subscription detail view to SubscribeDetailModel. Each action creates an observer,
 * registers it with addDisposable and subscribes it to the model's observable. Results arrive on
 * the main thread and reach the view only while one is attached. A detail response without data is
 * reported through the same error path as a failed request.
 */
package app.login.subscribedetail;

import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.SubscribeDetailResponse;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

public class SubscribeDetailPresenterImpl extends BasePresenter<SubscribeDetailContract.SubscribeDetailView>
        implements SubscribeDetailContract.SubscribeDetailPresenter {

    public final SubscribeDetailModel model = new SubscribeDetailModel();

    @Override
    public void loadSubscribeDetail(String id) {
        BaseResponseObserver<SubscribeDetailResponse> observer =
                new BaseResponseObserver<SubscribeDetailResponse>(1) {
                    @Override
                    public void handleSuccess(SubscribeDetailResponse response) {
                        // Missing data counts as failure: the response's own status and message
                        // are forwarded to handleError, so the view shows the server's message
                        // through showDetailError.
                        if (response.data != null) {
                            if (getView() != null) {
                                getView().showSubscribeDetail(response.data);
                            }
                        } else {
                            handleError(response.status, response.message);
                        }
                    }

                    @Override
                    public void handleError(int code, String text) {
                        if (getView() != null) {
                            getView().showDetailError(text);
                        }
                    }
                };
        // Added before subscribing, so the presenter tracks the request before any result can
        // arrive.
        addDisposable(observer);
        model.requestSubscribeDetail(id).subscribe(observer);
    }

    @Override
    public void cancelSubscribe(String code) {
        BaseResponseObserver<BaseResponse> observer =
                new BaseResponseObserver<BaseResponse>(1) {
                    @Override
                    public void handleSuccess(BaseResponse baseResponse) {
                        // The response body is not inspected; reaching handleSuccess alone
                        // triggers showCancelSuccess.
                        if (getView() != null) {
                            getView().showCancelSuccess();
                        }
                    }

                    @Override
                    public void handleError(int code, String text) {
                        if (getView() != null) {
                            getView().showCancelError(text);
                        }
                    }
                };
        // Same register-then-subscribe order as loadSubscribeDetail.
        addDisposable(observer);
        model.requestCancelSubscribe(code).subscribe(observer);
    }
}
