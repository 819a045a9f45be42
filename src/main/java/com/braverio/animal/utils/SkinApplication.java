/*
 * onCreate runs once per process before any activity. It reads the server URL from resources into
 * a static field and creates the AppOpenManager, so getServerUrl returns null before that point.
 */
package com.braverio.animal.utils;

import android.app.Application;

import com.braverio.animal.R;
import com.braverio.animal.googleAds.AppOpenManager;

/**
 * Holds the app's one AppOpenManager and the data server's base URL.
 */
public class SkinApplication extends Application {

    private static String serverUrl;
    private AppOpenManager appOpenManager;

    public static String getServerUrl() {
        return serverUrl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serverUrl = getString(R.string.server_url);
        appOpenManager = new AppOpenManager(this);
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }
}
