/*
 * Base observer for API calls: non-null responses go to onSuccess, while failures passed to
 * onFailure reach onRequestFailure first and are then logged with their code and message.
 */
package app.vod.base2;

import com.lornevik.vod.net.response.BaseResponse;

import app.network.sign.ErrorHandler;
import app.util.Logger;

public abstract class ApiObserver<T extends BaseResponse> extends ErrorHandler<T> {

    public static final int STATUS_SUCCESS = 0;

    @Override
    public void onNext(T response) {
        // A null response reaches neither onSuccess nor onRequestFailure.
        if (response == null) {
            return;
        }
        onSuccess(response);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        onRequestFailure(errorCode, msg);
        Logger.error("errorCode:" + errorCode + ",msg:" + msg);
    }

    public abstract void onRequestFailure(int errorCode, String msg);

    public abstract void onSuccess(T response);

}
