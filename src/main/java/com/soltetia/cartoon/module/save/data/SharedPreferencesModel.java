package com.soltetia.cartoon.module.save.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soltetia.cartoon.base.ManhuarenApplication;

/**
 * Static wrappers over the app's default SharedPreferences. Each call looks it up again through
 * the application instance.
 */
class SharedPreferencesModel {
	public SharedPreferencesModel() {}

	/**
	 * A missing key reads as false.
	 */
	public static boolean getBoolean(final String key) {
		return getBooleanOrDefault(key, false);
	}

	/**
	 * If the key holds a value of another type, SharedPreferences throws ClassCastException. The
	 * same applies to the int, long and string getters.
	 */
	public static boolean getBooleanOrDefault(final String key, final boolean defaultValue) {
		return getPreferences(ManhuarenApplication.getInstance()).getBoolean(key, defaultValue);
	}

	/**
	 * Gets an int value from SharedPreferences, if it exists. Returns 0 as a default value if it is not set.
	 * 
	 * @param key the preference key
	 * @return the value from SharedPreferences, or default value
	 */
	public static int getInt(final String key) {
		return getIntOrDefault(key, 0);
	}

	/**
	 * Gets an int value from SharedPreferences, if it exists. Returns given default value as fallback if not exists.
	 *
	 * @param key the preference key
	 * @param defaultValue the fallback value
	 * @return the value from SharedPreferences, or default value
	 */
	public static int getIntOrDefault(final String key, final int defaultValue) {
		return getPreferences(ManhuarenApplication.getInstance()).getInt(key, defaultValue);
	}

	/**
	 * Gets a long value from SharedPreferences, if it exists. Returns 0 as a default value if it is not set.
	 * 
	 * @param key the preference key
	 * @return the value from SharedPreferences, or default value
	 */
	public static long getLong(final String key) {
		return getLongOrDefault(key, 0);
	}

	/**
	 * Gets a long value from SharedPreferences, if it exists. Returns given default value as fallback if not exists.
	 *
	 * @param key the preference key
	 * @param defaultValue the fallback value
	 * @return the value from SharedPreferences, or default value
	 */
	public static long getLongOrDefault(final String key, final long defaultValue) {
		return getPreferences(ManhuarenApplication.getInstance()).getLong(key, defaultValue);
	}

	/**
	 * Gets a string value from SharedPreferences, if it exists. Returns "" as a default value if it is not set.
	 *
	 * @param key the preference key
	 * @return the value from SharedPreferences, or default value
	 */
	public static String getString(final String key) {
		return getStringOrDefault(key, "");
	}

	/**
	 * Gets a string value from SharedPreferences, if it exists. Returns given default value as fallback if not exists.
	 *
	 * @param key the preference key
	 * @param defaultValue the fallback value
	 * @return the value from SharedPreferences, or default value
	 */
	public static String getStringOrDefault(final String key, final String defaultValue) {
		// A null defaultValue is allowed and is returned as-is when the key is absent.
		return getPreferences(ManhuarenApplication.getInstance()).getString(key, defaultValue);
	}

	/**
	 * This is the package-wide default preferences file, so it is shared with anything else that
	 * uses PreferenceManager defaults.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void putBoolean(final String key, final boolean value) {
		// apply() writes to disk asynchronously and reports no failure. The new value is visible
		// to getters in this process at once, while the disk write may still be pending.
		getPreferences(ManhuarenApplication.getInstance()).edit().putBoolean(key, value).apply();
	}

	public static void putInt(final String key, final int value) {
		getPreferences(ManhuarenApplication.getInstance()).edit().putInt(key, value).apply();
	}

	public static void putLong(final String key, final long value) {
		getPreferences(ManhuarenApplication.getInstance()).edit().putLong(key, value).apply();
	}

	public static void putString(final String key, final String value) {
		getPreferences(ManhuarenApplication.getInstance()).edit().putString(key, value).apply();
	}
}
