/*
 * Loads one page of history through HistoryApi and forwards the result to the attached view,
 * treating a response without data as an error.
 */
package app.history;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.LGPHistoryResponse;

public class HistoryPresenterImpl
	extends BasePresenter<HistoryContract.HistoryView>
	implements HistoryContract.HistoryPresenter {
    public final HistoryApi api = new HistoryApi();

    @Override
    public void loadHistory(int page, int pageSize) {
        BaseResponseObserver<LGPHistoryResponse> observer =
                new BaseResponseObserver<LGPHistoryResponse>(1) {
                    @Override
                    public void handleSuccess(LGPHistoryResponse response) {
                        // A response whose data is null counts as a failure, so its status and
                        // message go to handleError and the view gets showHistoryError with the
                        // server's message.
                        if (response.data != null) {
                            // getView() is checked because the response arrives later and the view
                            // may no longer be attached.
                            if (getView() != null) getView().showHistory(response.data);
                        } else {
                            handleError(response.status, response.message);
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) getView().showHistoryError(message);
                    }
                };
        addDisposable(observer);
        api.getHistory(page, pageSize).subscribe(observer);
    }
}
