/*
 * Pairs the history screen's presenter, which loads one page, with the view that receives either
 * the list or an error message.
 */
package app.history;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.LGPHistoryInfo;

import java.util.List;

public interface HistoryContract {
    interface HistoryView extends MvpContract.BaseView {
	void showHistory(List<LGPHistoryInfo> infos);
	void showHistoryError(String message);
    }

    interface HistoryPresenter extends MvpContract.Presenter<HistoryView> {
	void loadHistory(int page, int limit);
    }
}
