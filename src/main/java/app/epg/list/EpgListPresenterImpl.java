/*
 * Loads the EPG list for a live id and hands the response's item list, or an error, to the
 * attached view through a ResponseObserver on the model's request.
 */
package app.epg.list;

import app.mvp.base.BasePresenter;
import app.live.net.ResponseObserver;

import com.lornevik.live.net.response.EpgListResponse;

public class EpgListPresenterImpl extends BasePresenter<EpgListContract.EpgListView>
    implements EpgListContract.EpgListPresenter {

    public final EpgListModel model;

    public EpgListPresenterImpl() {
        model = new EpgListModel();
    }

    @Override
    public void loadEpgList(String liveId) {
        ResponseObserver<EpgListResponse> responseObserver = new ResponseObserver<EpgListResponse>(1) {
            @Override
            public void onSuccess(EpgListResponse data) {
                // The result arrives asynchronously, so a view detached in the meantime gets
                // nothing.
                if (getView() != null) {
                    getView().showEpgList(data.data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().showError();
                }
            }
        };
        // Registered before subscribing, so the presenter tracks the request from its start.
        addDisposable(responseObserver);

        model.requestEpgList(liveId).subscribe(responseObserver);
    }
}
