package com.soltetia.cartoon.module.cmic.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltetia.cartoon.base.ManhuarenApplication;

/** Flags kept in a preferences file of their own (such as whether the data migration is done). */
public class SpUtils {

    private static final String FILE_NAME = "sp_utils_2";

    private static SharedPreferences preferences() {
        return ManhuarenApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** False when the key was never written. */
    public static boolean getBoolean2(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean2(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
