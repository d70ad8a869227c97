/*
 * Turns each emitted BaseResponse into onSuccess or onError by comparing its status to
 * successCode, which defaults to 0 and can be set per instance. Failures reported through
 * onFailure go to onError with their code and are then logged.
 */
package app.live.net;

import com.lornevik.live.net.response.BaseResponse;

import app.network.sign.ErrorHandler;
import app.util.Logger;

public abstract class ResponseObserver<T extends BaseResponse>
        extends ErrorHandler<T> {

    public static final int SUCCESS_CODE = 0;
    public int successCode = SUCCESS_CODE;

    public ResponseObserver() {
    }

    public ResponseObserver(int successCode) {
        this.successCode = successCode;
    }

    @Override
    public void onNext(T baseResponse) {
        // Example: with the default, status 0 calls onSuccess, while status 5 calls onError(5,
        // message).
        if (baseResponse.status == successCode) {
            onSuccess(baseResponse);
        } else {
            onError(baseResponse.status, baseResponse.message);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
        Logger.error("errorCode:"+errorCode+",msg:"+errorMsg);
    }


    public abstract void onSuccess(T response);

    public abstract void onError(int errorCode, String errorMsg);
}
