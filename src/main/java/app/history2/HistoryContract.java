/*
 * Declares the history screen's contract. The presenter loads pages of history or deletes one
 * entry, and the view receives the list, an empty state, or a delete confirmation.
 */
package app.history2;

import com.lornevik.vod.net.response.info.HistoryInfo;

import app.mvp.contract.MvpContract;

import java.util.List;

public interface HistoryContract {

    interface View2 extends MvpContract.BaseView {

        void showEmpty();

        void showHistory(List<HistoryInfo> infos);

        void showDeleteSuccess();
    }

    interface Presenter extends MvpContract.Presenter<View2> {

        void loadHistory(int page, int pageSize);

        void deleteHistory(String type, String id);
    }
}
