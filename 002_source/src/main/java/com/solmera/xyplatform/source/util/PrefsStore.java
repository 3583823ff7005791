/*
 * Wraps one private SharedPreferences file, named by STORE_NAME, behind static typed getters and
 * setters. init fills the shared preferences field once, and later calls with another context keep
 * that first file. Every setter and removeKey writes with commit, so the change is on disk when
 * the call returns, and the calling thread waits for it.
 */
package com.solmera.xyplatform.source.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved settings (account, password, uid, token, login type, flags). Every member is
 * static, so the store can be used through the class or through any instance; init must have run
 * once before the first read or write.
 */
public final class PrefsStore {

    private static final String STORE_NAME = "xyplatform";

    private static PrefsStore instance;
    /**
     * Null until init runs, so any getter or setter called earlier throws a NullPointerException.
     */
    private static SharedPreferences preferences;

    private PrefsStore() {
    }

    public static synchronized PrefsStore init(Context context) {
        if (instance == null) {
            instance = new PrefsStore();
        }
        if (preferences == null) {
            // The application context lives as long as the process, so a static field holding this
            // store does not keep an Activity alive; the given context is the fallback when it is
            // null.
            preferences = context.getApplicationContext() != null
                    ? context.getApplicationContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
                    : context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * Null before the first init.
     */
    public static PrefsStore getInstance() {
        return instance;
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * A missing key reads as 0, as getLong(key) below reads it as 0L.
     */
    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static void setInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public static void removeKey(String key) {
        preferences.edit().remove(key).commit();
    }
}
