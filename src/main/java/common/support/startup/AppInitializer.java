package common.support.startup;

import android.app.Application;

import app.account.DataStore;
import app.util.Logger;

/**
 * Start-up work of the app itself, run by LoginApplication once BaseApplication has set up the
 * shared helpers (toast, storage, network state, ARouter). It opens the account store so the
 * files under files/long_data exist before the first screen reads them. No network call is made
 * at start: the IP info comes only from the preferences cache that IpInfoApp reads.
 */
public class AppInitializer {

    public static void init(Application app) {
        DataStore store = DataStore.getInstance();
        Logger.info("app started: " + app.getPackageName() + ", logged in: " + store.isLoggedIn());
    }
}
