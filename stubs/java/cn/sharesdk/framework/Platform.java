// Stand-in for ShareSDK 3.x (cn.sharesdk, not served): the members this app calls.
package cn.sharesdk.framework;

/**
 * No client app is installed here, so sign-in never completes: showUser reports an error to the
 * listener, as ShareSDK does when the platform's app is missing.
 */
public class Platform {

    /** The action code ShareSDK passes for a user-info request. */
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, clientMissing());
        }
    }

    /** The error a missing client app gives. */
    protected Throwable clientMissing() {
        return new IllegalStateException(name + " client is not installed");
    }
}
