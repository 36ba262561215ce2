/*
 * Singleton wrapper that reads and writes strings in named SharedPreferences files through one
 * stored context.
 */
package com.peldevo.ggl.utils;

import android.content.Context;

/**
 * String values in SharedPreferences files. The Application hands in the context at start.
 */
public class PreferenceUtil {
    private static PreferenceUtil instance;
    private Context context;

    public static synchronized PreferenceUtil getInstance() {
        if (instance == null) {
            instance = new PreferenceUtil();
        }
        return instance;
    }

    /**
     * Keeps the application context, so the singleton never holds an Activity. readData and
     * writeData fail on a null context if they run before this.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The stored value, or "" when nothing is stored. */
    public String readData(String file, String key) {
        // Always reads in private mode, whatever mode writeData was given.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public void writeData(String file, String key, String value, int mode) {
        context.getSharedPreferences(file, mode).edit().putString(key, value).apply();
    }
}
