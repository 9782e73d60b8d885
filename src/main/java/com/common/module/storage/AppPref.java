/*
 * A lazily created, process-wide singleton over the "app_pref" SharedPreferences file; getters
 * pass their default through, and setters write with apply, so reads see the new value at once
 * while the disk write happens in the background.
 */
package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
public class AppPref {
    private static AppPref instance;
    private final SharedPreferences preferences;

    private AppPref(Context context) {
        // Uses the application context, so the singleton never keeps an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two threads asking at the same time get the same instance.
     */
    public static synchronized AppPref getInstance(Context context) {
        if (instance == null) {
            instance = new AppPref(context);
        }
        return instance;
    }

    public boolean getValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns a copy, so callers may change the set and store it back with setStringSet.
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Set<String> stored = preferences.getStringSet(key, defaultValue);
        // A null default with no stored set gives null, not an empty set.
        return stored == null ? null : new HashSet<>(stored);
    }

    public void setStringSet(String key, Set<String> value) {
        preferences.edit().putStringSet(key, value).apply();
    }
}
