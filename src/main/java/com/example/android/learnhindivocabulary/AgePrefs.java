/*
 * Wraps one app-private shared-preferences file so callers can store and read int values by key.
 * Writes use apply, so they are saved in the background.
 */
package com.example.android.learnhindivocabulary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's age across starts, in the app's shared preferences.
 */
public class AgePrefs {

    private final SharedPreferences prefs;

    public AgePrefs(Context context) {
        prefs = context.getSharedPreferences("age_prefs", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Gives defaultValue when the key was never written.
     */
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
