package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Application and activity helpers; init runs in BaseApplication.initLibraries.
 */
public class ActivityUtils {

    public static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Context getContext() {
        return app;
    }

    public static String getPackageName() {
        return app.getPackageName();
    }

    /** versionName of this app, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The same value as the "lang" header. */
    public static String getLanguage() {
        return DeviceInfo2.getLanguage();
    }

    /** Starts the intent; a non-activity context needs a new task. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the app's page in the given store app, else in any app that takes the web link. */
    public static void openMarket(Context context, String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(marketPackage);
        try {
            startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(context, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e2) {
                Logger.warn("no app opens the market page of " + packageName);
            }
        }
    }
}
