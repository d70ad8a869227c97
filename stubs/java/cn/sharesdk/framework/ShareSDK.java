// Stand-in for ShareSDK 3.x (cn.sharesdk, not served): the members this app calls.
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (Facebook.NAME.equals(name)) {
            return new Facebook();
        }
        return new Platform(name);
    }
}
