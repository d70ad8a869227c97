package app.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Holds the application context for resource look-ups made outside any activity.
 */
public class StorageInitializer {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void init(Application app) {
        context = app.getApplicationContext() == null ? app : app.getApplicationContext();
    }

    public static String getString(@StringRes int id) {
        return context.getString(id);
    }
}
