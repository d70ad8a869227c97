/*
 * Loads the hot-search list through HotSearchRepository and hands it to the attached view. The
 * observer is registered with addDisposable after subscribing. Failures are ignored, so the view
 * is not called at all when a request fails.
 */
package app.hotsearch;

import com.lornevik.vod.net.response.HotSearchResponse;

import app.mvp.base.BasePresenter;
import app.vod.base2.ApiObserver;

public class HotSearchPresenter extends BasePresenter<HotSearchContract.View2> implements HotSearchContract.Presenter {

    public HotSearchRepository repository;

    public HotSearchPresenter() {
        repository = new HotSearchRepository();
    }

    @Override
    public void loadHotSearch() {
        ApiObserver<HotSearchResponse> observer = new ApiObserver<HotSearchResponse>() {
            @Override
            public void onSuccess(HotSearchResponse response) {
                // A null data list skips the view call entirely, so this presenter never sends the
                // view an empty signal.
                if (getView() != null
                        && response.data != null
                ) {
                    getView().showHotSearch(response.data);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
            }
        };
        repository.fetchHotSearch().subscribe(observer);
        addDisposable(observer);
    }
}
