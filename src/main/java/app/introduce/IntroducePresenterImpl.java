/*
 * Loads introduction content for a type id through IntroduceApi and forwards it to the attached
 * view, treating a response without data as an error.
 */
package app.introduce;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.LGPIntroduceResponse;

public class IntroducePresenterImpl extends BasePresenter<IntroduceContract.IntroduceView>
	implements IntroduceContract.IntroducePresenter {
    public final IntroduceApi api = new IntroduceApi();

    @Override
    public void loadIntroduce(int typeId) {
        BaseResponseObserver<LGPIntroduceResponse> observer =
                new BaseResponseObserver<LGPIntroduceResponse>(1) {
                    @Override
                    public void handleSuccess(LGPIntroduceResponse response) {
                        // A response whose data is null counts as a failure, so its status and
                        // message go to handleError and the view gets showIntroduceError.
                        if (response.data != null) {
                            // getView() is checked because the response arrives asynchronously and
                            // the view may already be gone.
                            if (getView() != null) getView().showIntroduce(response.data);
                        } else {
                            handleError(response.status, response.message);
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) getView().showIntroduceError(message);
                    }
                };
        addDisposable(observer);
        api.getIntroduce(typeId).subscribe(observer);
    }
}
