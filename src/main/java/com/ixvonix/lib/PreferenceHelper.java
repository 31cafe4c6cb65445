/*
 * Static long getters and setters over the default shared preferences.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public final class PreferenceHelper {

    public static long getLong(Context context, String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getLong already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }
}
