// Stand-in for DSBridge-Android 3.x (wendu.dsbridge, not served): the members this app calls.
package wendu.dsbridge;

/** Receives what the page handler returned to DWebView.callHandler. */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
