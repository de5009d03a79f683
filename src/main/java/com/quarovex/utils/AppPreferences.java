package com.quarovex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in one private preferences file. Writes use apply(), so they reach disk
 * asynchronously but are visible to reads at once.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "quarovex_preferences";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Returns 0 when the key is absent. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInteger(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Clears every stored value (logout). */
    public void removePreferences() {
        preferences.edit().clear().apply();
    }
}
