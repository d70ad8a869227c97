/*
 * Turns DetailRepository streams into view calls for the detail screen. Each method creates its
 * own ApiObserver and subscribes it; loadDetail and loadRelated also register theirs through
 * addDisposable, while the two write calls, uploadPlayRecord and addPlayHistory, do not. View
 * calls happen only while getView returns non-null, and addPlayHistory never calls the view at
 * all, only the logger.
 */
package app.vod.detail2;

import com.lornevik.vod.net.response.BaseResponse;
import com.lornevik.vod.net.response.DetailResponse;
import com.lornevik.vod.net.response.RelatedResponse;
import com.lornevik.vod.net.response.info.DetailInfo;
import com.lornevik.vod.net.response.info.FeatureInfo;

import app.mvp.base.BasePresenter;
import app.util.Logger;
import app.vod.base2.ApiObserver;

import java.util.List;

public class DetailPresenter extends BasePresenter<DetailContract.View2> implements DetailContract.Presenter {

    public DetailRepository repository;

    public DetailPresenter() {
        this.repository = new DetailRepository();
    }

    /**
     * Arguments are passed to the repository in the same order, so id becomes productId, progress
     * becomes playPosition and duration becomes videoDuration.
     */
    @Override
    public void uploadPlayRecord(String id, long progress, long duration, int episodes, String providerId, String source, String listSort) {
        ApiObserver<BaseResponse> observer = new ApiObserver<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                // A response can arrive without a transport failure yet carry a non-zero status;
                // that case is routed into onRequestFailure, so a status of 3 only logs the
                // failure and onPlayRecordUploaded is not called.
                if (response.status == STATUS_SUCCESS) {
                    if (getView() != null) {
                        getView().onPlayRecordUploaded();
                    }
                    Logger.debug("upload play record success");
                } else {
                    onRequestFailure(response.status, response.message);
                }
            }

            @Override
            public void onRequestFailure(int errorCode, String msg) {
                Logger.debug("upload play record failed");
            }

        };
        repository.addPlayRecord(id, progress, duration, episodes, providerId, source, listSort)
                .subscribe(observer);
    }

    @Override
    public void loadDetail(String id) {
        ApiObserver<DetailResponse> observer = new ApiObserver<DetailResponse>() {

            @Override
            public void onSuccess(DetailResponse response) {
                if (getView() != null) {
                    DetailInfo data = response.data;
                    // Detail counts as valid only with data and at least one feature: null data, a
                    // null features list or an empty one (size 0) all lead to showDetailError.
                    List<FeatureInfo> features = data == null ? null : data.features;
                    if (data == null || features == null
                            || features.size() <= 0) {
                        getView().showDetailError();
                    } else {
                        getView().showDetail(response.data);
                    }
                }
            }

            @Override
            public void onRequestFailure(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showDetailError();
                }
            }

        };
        repository.fetchDetail(id)
                .subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void addPlayHistory(String id) {
        ApiObserver<BaseResponse> observer = new ApiObserver<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                // Both outcomes only write a debug log; the view is not informed whether the
                // history entry was stored.
                if (response.status == STATUS_SUCCESS) {
                    Logger.debug("add his success");
                } else {
                    onRequestFailure(response.status, response.message);
                }
            }

            @Override
            public void onRequestFailure(int errorCode, String msg) {
                Logger.debug("add his failed");
            }

        };
        repository.addPlayHistory(id)
                .subscribe(observer);
    }

    @Override
    public void loadRelated(String id) {
        ApiObserver<RelatedResponse> observer = new ApiObserver<RelatedResponse>() {

            @Override
            public void onSuccess(RelatedResponse response) {
                // Related videos are optional: when data is null, showRelated is skipped and no
                // error method is called either.
                if (getView() != null && response.data != null) {
                    getView().showRelated(response.data);
                }
            }

            // Failures are ignored here, so a failed related request leaves the view without any
            // call.
            @Override
            public void onRequestFailure(int errorCode, String msg) {
            }

        };
        repository.fetchRelated(id)
                .subscribe(observer);
        addDisposable(observer);
    }

}
