/*
 * Loads an EPG detail for the attached view by subscribing a ResponseObserver to the model's
 * request and passing the response data, or an error, to the view.
 */
package app.epg.detail;

import app.mvp.base.BasePresenter;
import app.live.net.ResponseObserver;

import com.lornevik.live.net.response.EpgDetailResponse;

public class EpgDetailPresenterImpl extends BasePresenter<EpgDetailContract.EpgDetailView>
    implements EpgDetailContract.EpgDetailPresenter {

    public final EpgDetailModel model;

    public EpgDetailPresenterImpl() {
        model = new EpgDetailModel();
    }

    @Override
    public void loadEpgDetail(String epgId) {
        ResponseObserver<EpgDetailResponse> responseObserver = new ResponseObserver<EpgDetailResponse>(1) {
            @Override
            public void onSuccess(EpgDetailResponse data) {
                // The response arrives later on the main thread; if no view is attached by then,
                // the result is dropped.
                if (getView() != null) {
                    getView().showEpgDetail(data.data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().showError();
                }
            }
        };
        // Registered before subscribing, so the base presenter tracks the observer from the moment
        // the request starts.
        addDisposable(responseObserver);

        model.requestEpgDetail(epgId).subscribe(responseObserver);
    }
}
