/*
 * Loads a page of short videos through ShortVideoRepository and forwards the result to the
 * attached view: the response's data list on success, showError on request failure. The observer
 * is registered with addDisposable before the subscription starts the request.
 */
package app.shortvideo.list;

import app.mvp.base.BasePresenter;
import app.vod.base2.ApiObserver;

import com.lornevik.vod.net.response.ShortVideoListResponse;

public class ShortVideoPresenter extends BasePresenter<ShortVideoContract.View> implements ShortVideoContract.Presenter {
    public ShortVideoRepository repository = new ShortVideoRepository();

    @Override
    public void loadVideos(String categoryId, int page, int limit) {
        ApiObserver<ShortVideoListResponse> observer = new ApiObserver<ShortVideoListResponse>() {
            @Override
            public void onSuccess(ShortVideoListResponse response) {
                // The view may be detached by the time the response arrives, so both callbacks
                // check it first.
                if (getView() != null) {
                    getView().showVideos(response.data);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (getView() != null) {
                    getView().showError();
                }
            }
        };
        addDisposable(observer);
        repository.getShortVideoList(categoryId, page, limit).subscribe(observer);
    }
}
