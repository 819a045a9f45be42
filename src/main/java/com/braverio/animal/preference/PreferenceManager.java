/*
 * Wraps one private SharedPreferences file, skin_preferences, with a getter and setter per key.
 * Each setter uses apply, which updates memory at once and writes to disk in the background, so a
 * getter called right after sees the new value.
 */
package com.braverio.animal.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launch count, the time the last interstitial showed and the app texts as JSON.
 */
public class PreferenceManager {

    private static final String PREF_NAME = "skin_preferences";
    private static final String KEY_COUNT = "count";
    private static final String KEY_TIME = "time";
    private static final String KEY_UTILS = "utils";

    private final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getCount() {
        // Defaults to 0 until the first setCount, and getTime likewise defaults to 0.
        return preferences.getInt(KEY_COUNT, 0);
    }

    public void setCount(int count) {
        preferences.edit().putInt(KEY_COUNT, count).apply();
    }

    public long getTime() {
        return preferences.getLong(KEY_TIME, 0);
    }

    public void setTime(long time) {
        preferences.edit().putLong(KEY_TIME, time).apply();
    }

    /**
     * Empty until UtilsDownloadTask has stored the texts once.
     */
    public String getUtils() {
        return preferences.getString(KEY_UTILS, "");
    }

    /**
     * Replaces the whole JSON string; nothing is merged with the stored texts.
     */
    public void setUtils(String utils) {
        preferences.edit().putString(KEY_UTILS, utils).apply();
    }
}
