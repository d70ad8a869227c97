package app.util;

import android.app.Application;

import com.lornevik.common.utils.NetworkUtils;

/**
 * Gives the network helpers the application context they query.
 */
public class NetworkInitializer {

    public static void init(Application app) {
        NetworkUtils.init(app);
    }
}
