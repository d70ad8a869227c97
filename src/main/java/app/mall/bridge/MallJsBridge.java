package app.mall.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lornevik.mall.data.Cmd;

import app.util.Logger;

/**
 * The object the mall page calls through DSBridge. The page passes one JSON command (see Cmd); it
 * is parsed and handed to the listener on the JavaBridge thread, not the UI thread.
 */
public class MallJsBridge {

    public interface MallCommandListener {
        void onCommand(Cmd cmd);
    }

    public MallCommandListener listener;

    public MallJsBridge(MallCommandListener listener) {
        this.listener = listener;
    }

    /**
     * Page-to-native entry: the counterpart of the page handler nativeInvokeJs.
     */
    @JavascriptInterface
    public void webInvokeNative(String msg) {
        Logger.log("web cmd:" + msg);
        Cmd cmd;
        try {
            cmd = new Gson().fromJson(msg, Cmd.class);
        } catch (JsonSyntaxException e) {
            Logger.log("bad cmd:" + e.getMessage());
            return;
        }
        if (cmd == null || cmd.cmd == null || listener == null) {
            return;
        }
        listener.onCommand(cmd);
    }
}
