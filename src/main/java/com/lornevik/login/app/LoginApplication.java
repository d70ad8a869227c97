/*
 * Runs the parent application's startup first, then passes this application to the shared
 * initializer.
 */
package com.lornevik.login.app;

import common.support.startup.AppInitializer;
import app.ipinfo.IpInfoApp;

public class LoginApplication extends IpInfoApp {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }
}
