/*
 * Unwraps a BaseNewResponse, passing its data to handleData when the status is 1 and otherwise
 * calling handleError with that status and message.
 */
package app.login.presenter;

import com.lornevik.login.net.response.BaseNewResponse;

import app.mvp.base.BaseObserver;
import app.util.Logger;

public abstract class NewResponseObserver<T> extends BaseObserver<BaseNewResponse<T>> {

    public static final String TAG = BaseResponseObserver.class.getSimpleName();

    @Override
    public void onNext(BaseNewResponse<T> baseTResponse) {
        int status = baseTResponse.getStatus();
        // Success here is status 1, while BaseResponseObserver treats 0 as success by default.
        if (status == 1) {
            T data = baseTResponse.getData();
            handleData(data);
        } else {
            handleError(status, baseTResponse.getMessage());
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Logger.error("errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        // The failure is logged first and then delegated, so the log line appears even if
        // handleError throws.
        handleError(errorCode, errorMsg);
    }

    @Override
    public void handleError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    public abstract void handleData(T data);

    public abstract void handleError(int errorCode, String errorMsg);
}
