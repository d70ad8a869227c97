// Stand-in for DSBridge-Android 3.x (wendu.dsbridge, not served): the members this app calls.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * A WebView with a two-way bridge: native objects are exposed to the page with
 * addJavascriptInterface, and page handlers window.&lt;name&gt; are called with evaluateJavascript.
 */
public class DWebView extends WebView {

    /** The page-side name of an object added without a namespace. */
    public static final String DEFAULT_NAMESPACE = "dsBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Exposes the object's @JavascriptInterface methods as window.&lt;namespace&gt;.&lt;method&gt;. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null || namespace.isEmpty()) {
            namespace = DEFAULT_NAMESPACE;
        }
        addJavascriptInterface(object, namespace);
    }

    /**
     * Calls window.&lt;method&gt;(args...) in the page, on the UI thread, and hands the result (as
     * JSON text) to handler.
     */
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        String argList = new JSONArray(Arrays.asList(args == null ? new Object[0] : args)).toString();
        final String js = "window." + method + ".apply(window, " + argList + ")";
        Runnable call = new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, new ValueCallback<String>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onReceiveValue(String value) {
                        if (handler != null) {
                            handler.onValue((T) value);
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            mainHandler.post(call);
        }
    }
}
