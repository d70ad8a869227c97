/*
 * Sends the new password for a verified account through SyneTroModel. On success the whole
 * UserResponse is shown, and on failure the message is shown. Results are dropped when no view is
 * attached.
 */
package app.synetro;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

import com.lornevik.login.net.response.UserResponse;

public class SyneTroPresenter extends BasePresenter<SyneTroContract.View2> implements SyneTroContract.Presenter2 {

    public final SyneTroModel model = new SyneTroModel();

    @Override
    public void resetPassword(String email, String customerId, String password, String confirm) {
        BaseResponseObserver<UserResponse> observer = new BaseResponseObserver<UserResponse>() {
            @Override
            public void handleSuccess(UserResponse response) {
                // A reply without data is treated as a failure even though the call completed, so
                // the server's message reaches showSyneTroError.
                if (response.data == null) {
                    handleError(response.status, response.message);
                    return;
                }
                if (getView() != null) {
                    getView().showUserResponse(response);
                }
            }

            @Override
            public void handleError(int code, String message) {
                if (getView() != null) {
                    getView().showSyneTroError(message);
                }
            }
        };
        addDisposable(observer);
        // The passwords go on as typed, and SyneTroModel hashes them before sending.
        model.requestReset(email, customerId, password, confirm).subscribe(observer);
    }
}
