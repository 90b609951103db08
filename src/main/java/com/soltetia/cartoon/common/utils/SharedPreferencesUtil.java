/*
 * Persists a single Uri string under a fixed key in a private preferences file, and offers save,
 * read and clear operations on it. Both writes use commit, which writes synchronously on the
 * calling thread.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SharedPreferencesUtil {
    public static final String KEY_LATEST_URI = "latest_uri";
    public static final String PREFS_NAME = "storage_access_framework";

    public static void clearLatestUri(Context context) {
        SharedPreferences.Editor preferencesEditor = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE).edit();
        preferencesEditor.remove(KEY_LATEST_URI);
        // commit returns whether the write succeeded, and that result is ignored here.
        preferencesEditor.commit();
    }

    public static Uri getLatestUri(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String uri = preferences.getString(KEY_LATEST_URI, "");
        // A missing or empty stored value reads as null. Any other value is passed through
        // Uri.parse.
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    public static void saveLatestUri(Context context, @NonNull Uri uri) {
        SharedPreferences.Editor preferencesEditor = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE).edit();
        preferencesEditor.putString(KEY_LATEST_URI, uri.toString());
        // The Uri is stored as its toString form, which getLatestUri parses back.
        preferencesEditor.commit();
    }
}
