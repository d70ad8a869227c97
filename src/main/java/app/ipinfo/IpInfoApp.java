/*
 * Application subclass that keeps the last known IP lookup result in a static field. At startup it
 * restores that result from a JSON string stored in the default preferences under IP_INFO_KEY.
 * setIpInfo only replaces the field and writes nothing back to preferences.
 */
package app.ipinfo;

import android.text.TextUtils;

import com.lornevik.bll.net.response.IPInfo;

import app.base2.BaseApplication;
import app.config.AppConfig;
import app.util2.SpUtils;
import app.util.Logger;

import com.google.gson.Gson;

public class IpInfoApp extends BaseApplication {

    public static IPInfo ipInfo;

    public static void setIpInfo(IPInfo info) {
        ipInfo = info;
    }

    public static IPInfo getIpInfo() {
        // Never returns null: with nothing stored it hands back a fresh IPInfo without keeping it.
        return ipInfo == null ? new IPInfo() : ipInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String content = SpUtils.getDefaultInstance().getString(AppConfig.PrefKeys.IP_INFO_KEY, "");
        if (!TextUtils.isEmpty(content)) {
            ipInfo = new Gson().fromJson(content, IPInfo.class);
            // Gson can return null for JSON such as a null literal, hence the check before
            // logging.
            if (ipInfo != null) {
                Logger.info("ip cache:"+ ipInfo.toString());
            }
        }
    }

}
