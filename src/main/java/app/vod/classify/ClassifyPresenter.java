/*
 * Loads the classify list through ClassifyRepository and reports the outcome to the attached view.
 * Each loadClassify call builds a fresh observer, subscribes it to the repository stream and
 * registers it through addDisposable.
 */
package app.vod.classify;

import com.lornevik.vod.net.response.ClassifyData;
import com.lornevik.vod.net.response.ClassifyResponse;

import app.mvp.base.BasePresenter;
import app.vod.base2.ApiObserver;

public class ClassifyPresenter extends BasePresenter<ClassifyContract.View2> implements ClassifyContract.Presenter {

    public ClassifyRepository repository;

    public ClassifyPresenter() {
        this.repository = new ClassifyRepository();
    }

    @Override
    public void loadClassify() {
        ApiObserver<ClassifyResponse> observer = new ApiObserver<ClassifyResponse>() {

            @Override
            public void onSuccess(ClassifyResponse response) {
                // The view may be detached by the time the response arrives, so both callbacks
                // check getView before touching it.
                if (getView() != null) {
                    ClassifyData data = response.data;
                    // A missing data wrapper or a missing inner list counts as an error;
                    // search_keyword_list is passed on as it is, even when null.
                    if (data == null || data.data == null) {
                        getView().showError();
                    } else {
                        getView().showClassifyList(data.data, data.search_keyword_list);
                    }
                }
            }

            @Override
            public void onRequestFailure(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showError();
                }
            }

        };
        repository.fetchClassify()
                .subscribe(observer);
        addDisposable(observer);
    }

}
