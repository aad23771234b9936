/*
 * Wraps one SharedPreferences file, either the app's default file or a named private one picked by
 * the from factories, and reads and writes typed values by key. Each save or removeKey commits its
 * own edit with apply, which updates memory at once and writes to disk in the background. A read
 * right after a save therefore already sees the new value.
 */
package com.eltenex.commonLibs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Key/value settings kept in SharedPreferences
 */
public class Settings {

    private SharedPreferences preferences;

    private Settings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static Settings from(Context context) {
        return new Settings(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static Settings from(Context context, String name) {
        return new Settings(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Reading a key that was stored with a different type throws ClassCastException instead of
        // returning the default.
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void save(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Add 1 to the long value of key (0 when missing) and return the new value
     */
    public long increaseValue(String key) {
        // A missing key reads as 0, so the first call stores and returns 1 and the next call 2.
        long value = getLong(key, 0) + 1;
        save(key, value);
        return value;
    }
}
