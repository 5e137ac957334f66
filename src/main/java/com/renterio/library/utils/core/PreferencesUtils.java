package com.renterio.library.utils.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's preferences file. The home popup counts live in a second file,
 * PREFERENCE_NAME_POP_ACTIVITY, so they never mix with same-named keys of the main file.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "preferences";

    public static final String PREFERENCE_NAME_POP_ACTIVITY = "pop_activity";

    private static SharedPreferences prefs(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context, PREFERENCE_NAME).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context, PREFERENCE_NAME).edit().putString(key, value).apply();
    }

    /**
     * -1 when the key is absent.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context, PREFERENCE_NAME).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context, PREFERENCE_NAME).edit().putInt(key, value).apply();
    }

    /**
     * False when the key is absent.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context, PREFERENCE_NAME).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context, PREFERENCE_NAME).edit().putBoolean(key, value).apply();
    }

    public static int getIntBySPName(Context context, String spName, String key, int defaultValue) {
        return prefs(context, spName).getInt(key, defaultValue);
    }

    public static void putIntBySPName(Context context, String spName, String key, int value) {
        prefs(context, spName).edit().putInt(key, value).apply();
    }
}
