package com.telrivik.inviewer.Utility;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default shared preferences. An unset boolean reads false, an unset
 * int 0 and an unset String "", never null.
 */
public class UserPrefs {

    /**
     * The preferences are looked up on every call through AppController's instance, so that
     * instance must exist before any read or write.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance());
    }

    public static boolean getBooleanPrefs(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void setBooleanPrefs(String key, boolean value) {
        // apply() writes to disk later, but a read right after already returns the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getIntegerPrefs(String key) {
        return prefs().getInt(key, 0);
    }

    public static void setIntegerPrefs(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getStringPrefs(String key) {
        return prefs().getString(key, "");
    }

    public static void setStringPrefs(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
