/*
 * Loads a filtered video list: loadVideos hands the parameter map to FilterRepository, subscribes
 * a fresh ApiObserver and registers it through addDisposable, and results reach the view only
 * while getView returns non-null.
 */
package app.vod.filter;

import com.lornevik.vod.net.response.ClassifyChildListResponse;
import com.lornevik.vod.net.response.VideoResponse;

import app.mvp.base.BasePresenter;
import app.vod.base2.ApiObserver;

import java.util.Map;

public class FilterPresenter extends BasePresenter<FilterContract.View2> implements FilterContract.Presenter {

    public FilterRepository repository;

    public FilterPresenter() {
        this.repository = new FilterRepository();
    }

    @Override
    public void loadVideos(Map<String, String> params) {
        ApiObserver<VideoResponse> observer = new ApiObserver<VideoResponse>() {

            @Override
            public void onSuccess(VideoResponse response) {
                if (getView() != null) {
                    // Only the outer data is checked: a present wrapper with a null inner list
                    // still goes to showVideos, together with the total as the server sent it.
                    if (response.data != null) {
                        ClassifyChildListResponse data = response.data;
                        getView().showVideos(data.data, data.total);
                    } else {
                        getView().showError();
                    }
                }
            }

            @Override
            public void onRequestFailure(int errorCode, String msg) {
                // Request failures and a missing data wrapper both end in showError.
                if (getView() != null) {
                    getView().showError();
                }
            }

        };
        repository.fetchVideos(params)
                .subscribe(observer);
        addDisposable(observer);
    }

}
