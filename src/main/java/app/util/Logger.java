/*
 * Sends every message to android.util.Log under one fixed tag. log and the short one-letter
 * methods forward to the debug, info, warn or error level, and String.valueOf logs a null message
 * as the text "null".
 */
package app.util;

import android.util.Log;

/**
 * The app's one log: every level writes one line under one tag.
 */
public class Logger {

    private static final String TAG = "lornevik";

    public static void log(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void d(String msg) { debug(msg); }

    public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void i(String msg) { info(msg); }

    public static void a(String msg) { info(msg); }

    public static void warn(String msg) { Log.w(TAG, String.valueOf(msg)); }

    public static void b(String msg) { warn(msg); }

    public static void error(String msg) { Log.e(TAG, String.valueOf(msg)); }

    public static void e(String msg) { error(msg); }
}
