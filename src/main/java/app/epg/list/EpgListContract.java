/*
 * Pairs a view that shows a list of EPG items or an error with a presenter that loads that list
 * for a live id.
 */
package app.epg.list;

import app.mvp.contract.MvpContract;

import com.lornevik.live.net.response.info.EpgItem;

import java.util.List;

public interface EpgListContract {
    interface EpgListView extends MvpContract.BaseView {
        void showEpgList(List<EpgItem> items);
        void showError();
    }

    interface EpgListPresenter extends MvpContract.Presenter<EpgListView> {
        void loadEpgList(String liveId);
    }
}
