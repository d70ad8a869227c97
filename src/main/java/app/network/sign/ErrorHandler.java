/*
 * Observer base that turns a request throwable into a numeric code and a message, and passes both
 * to onFailure. Messages come from the application's string resources when
 * BaseApplication.getApp() is set, and are an empty string otherwise. The order of the instanceof
 * checks decides which code a throwable gets.
 */
package app.network.sign;

import com.google.gson.JsonParseException;
import com.lornevik.bll.R;

import app.base2.BaseApplication;
import app.mvp.base.BaseObserver;
import app.util.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Objects;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ErrorHandler<T> extends BaseObserver<T> {

    public static final int CODE_PARSE = 1003;
    public static final int CODE_INTERRUPTED = 1002;
    public static final int CODE_TIMEOUT = 1005;
    public static final int CODE_HTTP = 1004;
    public static final int CODE_IO_ERROR = 1001;

    @Override
    public void handleError(Throwable e) {
        if (e != null) {
            Logger.error("Request Error : " + e.getMessage());
        }
        // ConnectException and UnknownHostException are also IOExceptions but are caught here
        // first; they share CODE_IO_ERROR with the general IOException branch.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onFailure(CODE_IO_ERROR, BaseApplication.getApp() != null ? BaseApplication.getApp().getString(R.string.bll_connect_error) : "");
        } else if (e instanceof InterruptedException) {
            onFailure(CODE_INTERRUPTED, BaseApplication.getApp() != null ? BaseApplication.getApp().getString(R.string.bll_connect_timeout) : "");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onFailure(CODE_PARSE, BaseApplication.getApp() != null ? BaseApplication.getApp().getString(R.string.bll_parse_error) : "");
        } else if (e instanceof SocketTimeoutException) {
            onFailure(CODE_TIMEOUT, BaseApplication.getApp() != null ? BaseApplication.getApp().getString(R.string.bll_request_timeout) : "");
        } else if (e instanceof IOException) {
            onFailure(CODE_IO_ERROR, BaseApplication.getApp() != null ? BaseApplication.getApp().getString(R.string.bll_connect_error) : "");
        } else if (e instanceof HttpException) {
            onFailure(CODE_HTTP, BaseApplication.getApp() != null ? BaseApplication.getApp().getString(R.string.bll_net_error) : "");

        } else if (e instanceof UnknownError) {
            onFailure(CODE_HTTP, e.getMessage());

        } else {
            // A null throwable matches no branch and ends here, where requireNonNull throws
            // NullPointerException.
            onFailure(CODE_HTTP, Objects.requireNonNull(e).getMessage());
        }
    }
}
