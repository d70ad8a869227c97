/*
 * Turns history requests into repository calls and routes each response back to the attached view.
 * Each request builds an ApiObserver, subscribes it to the repository Observable, then registers
 * it through addDisposable. Every callback checks getView() first, because the view may be
 * detached before a response arrives. Loading always ends in showHistory or showEmpty when a view
 * is attached, while deleting only reports success.
 */
package app.history2;

import com.lornevik.vod.net.response.BaseResponse;
import com.lornevik.vod.net.response.HistoryResponse;

import app.mvp.base.BasePresenter;
import app.vod.base2.ApiObserver;

public class HistoryPresenter extends BasePresenter<HistoryContract.View2> implements HistoryContract.Presenter {

    public HistoryRepository repository;

    public HistoryPresenter() {
        repository = new HistoryRepository();
    }

    @Override
    public void loadHistory(int page, int pageSize) {
        ApiObserver<HistoryResponse> observer = new ApiObserver<HistoryResponse>() {

            @Override
            public void onSuccess(HistoryResponse response) {
                if (getView() != null) {
                    // Only a null data list counts as empty here; a non-null list of length zero
                    // still goes to showHistory.
                    if (response.data != null) {
                        getView().showHistory(response.data);
                    } else {
                        getView().showEmpty();
                    }
                }
            }

            // A failed load is shown as empty, so the view cannot tell an error from a history
            // with no entries.
            @Override
            public void onRequestFailure(int code, String msg) {
                // 报错也显示“无数据”
                if (getView() != null)
                    getView().showEmpty();
            }
        };
        repository.fetchHistory(page, pageSize).subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void deleteHistory(String type, String id) {
        ApiObserver<BaseResponse> observer = new ApiObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only status 1 counts as a successful delete. Any other status, and any request
                // failure, leaves the view untouched.
                if (response.status == 1 && getView() != null) {
                    getView().showDeleteSuccess();
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
            }
        };
        repository.removeHistory(type, id).subscribe(observer);
        addDisposable(observer);
    }
}
