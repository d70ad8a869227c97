// Stand-in for ShareSDK 3.x (cn.sharesdk, not served): the members this app calls.
package cn.sharesdk.framework;

/**
 * The signed-in account of a platform; empty, since no sign-in succeeds here.
 */
public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public long getExpiresTime() {
        return 0;
    }
}
