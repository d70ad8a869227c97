/*
 * Sends each response to handleSuccess or handleError by comparing its status with expectedStatus,
 * and routes transport failures from onFailure to handleError as well.
 */
package app.login.presenter;

import com.lornevik.login.net.response.BaseResponse;

import app.network.sign.ErrorHandler;
import app.util.Logger;

public abstract class BaseResponseObserver<T extends BaseResponse> extends ErrorHandler<T> {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FAIL = 1;

    /**
     * Defaults to STATUS_OK, which is 0; the int constructor replaces it, so passing 1 makes a
     * status of 1 the success case.
     */
    public int expectedStatus = STATUS_OK;

    @Override
    public void onNext(T baseTResponse) {
        if (baseTResponse.status == expectedStatus) {
            handleSuccess(baseTResponse);
        } else {
            // A status mismatch always reports code STATUS_FAIL, not the status that was received.
            handleError(STATUS_FAIL, baseTResponse.message);
        }
    }

    public BaseResponseObserver(int status) {
        this.expectedStatus = status;
    }

    public BaseResponseObserver() {
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        handleError(errorCode,errorMsg);
        Logger.error("errorCode:" + errorCode + ",msg:" + errorMsg);
    }

    public abstract void handleError(int code, String message);

    public abstract void handleSuccess(T t);
}
