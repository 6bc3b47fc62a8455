/*
 * Wraps one SharedPreferences file for static reads and writes by key. initPreferences must be
 * called before any get or put, since these use the static preferences field. The file name also
 * becomes the prefix of both private key forms. Writes use apply, so a value is visible to reads
 * at once and reaches disk in the background.
 */
package com.cyrerex.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, opened by initPreferences when the application starts.
 */
public class SharedPreferencesUtils {
    private static SharedPreferences preferences;
    private static String prefix = "";

    public static void initPreferences(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        // With name "app", getPrivateKey("x") gives "app_x" and getPrivateKey2("x") gives
        // "app_id_x". Before init the prefix is empty, so getPrivateKey("x") gives "_x".
        prefix = name;
    }

    /** A key of this app's own namespace, apart from the plain keys. */
    public static String getPrivateKey(String key) {
        return prefix + "_" + key;
    }

    /** A second private namespace, for flags stored under ids. */
    public static String getPrivateKey2(String key) {
        return prefix + "_id_" + key;
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
