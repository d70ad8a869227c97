/*
 * Loads the about-us text through AboutUsModel and hands the view either the response data or the
 * error message.
 */
package app.login.aboutus;

import com.lornevik.login.net.response.AboutUsResponse;

import app.mvp.base.BasePresenter;
import app.login.presenter.BaseResponseObserver;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.View2> implements AboutUsContract.Presenter {

    public AboutUsModel model = new AboutUsModel();

    @Override
    public void loadAboutUs() {

        BaseResponseObserver<AboutUsResponse> observer = new BaseResponseObserver<AboutUsResponse>() {

            @Override
            public void handleSuccess(AboutUsResponse response) {
                // The response arrives later on the main thread, and by then the view may be
                // detached, so each callback checks for null first.
                if (getView() != null) {
                    getView().showContent(response.data);
                }
            }

            @Override
            public void handleError(int code, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        };
        // The observer is registered with the presenter before subscribe starts the request.
        addDisposable(observer);
        model.fetchAboutUs().subscribe(observer);
    }
}
