/*
 * Central access point for shared objects. The database helper and preference manager are created
 * on first request and reused after that, while the app-open manager comes from the Application
 * and file URIs come from FileProvider.
 */
package com.braverio.animal.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.braverio.animal.googleAds.AppOpenManager;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.sql.SQLiteHelper;

import java.io.File;

/**
 * Hands out the app-wide database helper, preferences and app-open manager.
 */
public class AppProvider {

    private static SQLiteHelper dataBaseHelper;
    private static PreferenceManager preferenceManager;

    /**
     * Synchronized so that two threads on first use get one helper. It holds the application
     * context, not the caller's, so no activity is kept alive.
     */
    public static synchronized SQLiteHelper getDataBaseHelper(Context context) {
        if (dataBaseHelper == null) {
            dataBaseHelper = new SQLiteHelper(context.getApplicationContext());
        }
        return dataBaseHelper;
    }

    public static synchronized PreferenceManager getPreferenceManager(Context context) {
        if (preferenceManager == null) {
            preferenceManager = new PreferenceManager(context.getApplicationContext());
        }
        return preferenceManager;
    }

    public static AppOpenManager getAppOpenManager(Context context) {
        // The cast requires the application object to be a SkinApplication.
        return ((SkinApplication) context.getApplicationContext()).getAppOpenManager();
    }

    /**
     * The authority must match the FileProvider declared for the app.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
