/*
 * Loads one page of subscriptions and hands the list to the view. The observer is registered with
 * addDisposable before subscribing. Both the success and error paths check that a view is still
 * attached, since the result arrives asynchronously on the main thread.
 */
package app.login.subscribelist;

import com.lornevik.login.net.response.SubscribeListResponse;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

public class SubscribeListPresenterImpl extends BasePresenter<SubscribeListContract.SubscribeListView>
        implements SubscribeListContract.SubscribeListPresenter {

    public final SubscribeListModel model = new SubscribeListModel();

    @Override
    public void loadSubscribeList(int page, int limit) {
        BaseResponseObserver<SubscribeListResponse> observer =
                new BaseResponseObserver<SubscribeListResponse>(1) {
                    @Override
                    public void handleSuccess(SubscribeListResponse response) {
                        // A missing data object, or a missing list inside it, is reported as an
                        // error with the response's status and message; an empty but present list
                        // still goes to showSubscribeList.
                        if (response.data == null || response.data.list == null) {
                            handleError(response.status, response.message);
                            return;
                        }
                        if (getView() != null) {
                            getView().showSubscribeList(response.data.list);
                        }
                    }

                    @Override
                    public void handleError(int code, String text) {
                        if (getView() != null) {
                            getView().showListError(text);
                        }
                    }
                };
        addDisposable(observer);
        model.requestSubscribeList(page, limit).subscribe(observer);
    }
}
