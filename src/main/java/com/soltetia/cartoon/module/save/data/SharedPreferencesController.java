/*
 * A static front to one preferences file, resolved through ManhuarenApplication.getInstance() so
 * callers need no Context of their own; getPreferences takes a Context for code that has one. Each
 * getter reads through preferences(), and each put opens its own editor for one key.
 */
package com.soltetia.cartoon.module.save.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltetia.cartoon.base.ManhuarenApplication;

/**
 * The app's default shared preferences (the "<package>_preferences" file). Writes use apply(),
 * so they reach memory at once and disk in the background.
 */
public class SharedPreferencesController {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences() {
        return getPreferences(ManhuarenApplication.getInstance());
    }

    public static boolean getBoolean(String key) {
        // A key never written reads as false; per SharedPreferences, a key stored with another
        // type throws ClassCastException.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static String getString(String key) {
        // A missing key reads as the empty string, never null, unless the two-argument form is
        // given a null default.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // Each put applies its own edit, so several keys written in a row land as separate
        // changes, not one atomic change.
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
