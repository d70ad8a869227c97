/*
 * Gathers the lines OkHttp's logging interceptor emits for one exchange and prints them as one
 * Logger.d entry when the response ends. A GET or POST request line clears the buffer, and only
 * one-line JSON bodies and response status lines with a URL are kept.
 */
package app.net.logging;

import androidx.annotation.NonNull;

import app.util.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

/*
 * 收集一次请求的日志，请求结束时整体输出
 */
public class HttpLogCollector implements HttpLoggingInterceptor.Logger {

    public StringBuilder buffer = new StringBuilder();

    @Override
    public void log(@NonNull String message) {
        if(message.startsWith("--> POST") || message.startsWith("--> GET")){
            buffer.setLength(0);
        }
        if((message.startsWith("{") && message.endsWith("}")) || (message.startsWith("[") && message.endsWith("]"))){
            buffer.append(message.concat("\n"));
        }else if (message.startsWith("<--") && (message.contains("http://") || message.contains("https://"))) {
            buffer.append(message.concat("\n"));
        }
        // The buffer isn't cleared here, so it keeps this text until the next GET or POST line
        // arrives.
        if(message.startsWith("<-- END HTTP")){
            Logger.d(buffer.toString());
        }
    }
}
