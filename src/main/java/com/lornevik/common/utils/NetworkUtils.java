/*
 * Answers connectivity questions from the active network that the system ConnectivityManager
 * reports, using the application context stored by init. Every query goes through
 * getActiveNetworkInfo, which returns null when there is no context or no service, and each caller
 * turns that null into a negative answer. getNetworkType sorts the active connection into wifi, a
 * mobile generation, unknown or none, first by its type and then by its mobile subtype.
 */
package com.lornevik.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Current connection state, read from ConnectivityManager. init runs at start
 * (app.util.NetworkInitializer); before that every check answers "no network".
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void init(Context c) {
        // The application context is kept when there is one, so the static field does not hold an
        // activity alive; c itself is the fallback.
        context = c.getApplicationContext() == null ? c : c.getApplicationContext();
    }

    @SuppressLint("MissingPermission")
    public static NetworkInfo getActiveNetworkInfo() {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives exactly the isConnected answer.
     */
    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // Stricter than isConnected: the network must also report itself available.
        if (info == null || !info.isAvailable() || !info.isConnected()) return NetworkType.NETWORK_NO;
        // A wired link is reported as NETWORK_WIFI, not as its own type.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NetworkType.NETWORK_UNKNOWN;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NetworkType.NETWORK_UNKNOWN;
            // Any mobile subtype not named above, such as UMTS or HSPA, lands here as 3G.
            default:
                return NetworkType.NETWORK_3G;
        }
    }
}
