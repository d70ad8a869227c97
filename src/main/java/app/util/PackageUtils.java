/*
 * Checks whether a package is installed by asking PackageManager for its application info,
 * treating a lookup failure as absent; a wrapper applies this to one fixed name.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {

    public static boolean isAppInstalled(Context context, String packageName){
        // Null or empty names return false without a lookup.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps uninstalled with their data kept.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            Logger.log("exist true:"+packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logger.log("exist false:"+e.getMessage());
            return false;
        }
    }

    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public static boolean isFacebookInstalled(Context context){
        return isAppInstalled(context,FACEBOOK_PACKAGE);
    }
}
