/*
 * Pairs a view that shows one EPG detail or an error with a presenter that loads that detail by
 * EPG id.
 */
package app.epg.detail;

import app.mvp.contract.MvpContract;

import com.lornevik.live.net.response.info.EpgDetail;

public interface EpgDetailContract {
    interface EpgDetailView extends MvpContract.BaseView {
        void showEpgDetail(EpgDetail detail);
        void showError();
    }

    interface EpgDetailPresenter extends MvpContract.Presenter<EpgDetailView> {
        void loadEpgDetail(String epgId);
    }
}
