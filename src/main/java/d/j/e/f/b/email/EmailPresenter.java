/*
 * Sends the email binding through EmailModel and reports the result to the attached view. On
 * success it passes back the email the caller supplied, not anything read from the response, and
 * every view call is guarded by a getView() null check.
 */
package d.j.e.f.b.email;

import app.mvp.base.BasePresenter;
import app.login.presenter.BaseResponseObserver;
import com.lornevik.login.net.response.BaseResponse;

public class EmailPresenter extends BasePresenter<EmailContract.View2>
        implements EmailContract.Presenter {

    public EmailModel model = new EmailModel();

    @Override
    public void bindEmail(String email, String code, String targetEmail) {
        BaseResponseObserver<BaseResponse> bindObserver =
                new BaseResponseObserver<BaseResponse>() {
                    @Override
                    public void handleSuccess(BaseResponse response) {
                        if (getView() != null) {
                            getView().showBindEmailSuccess(email);
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) {
                            getView().showBindEmailError(message);
                        }
                    }
                };
        addDisposable(bindObserver);
        model.bindEmail(email, code, targetEmail).subscribe(bindObserver);
    }
}
