/*
 * Sends the HTTP library's messages to Android's log under the tag "http", but only while enabled
 * is true. log, logDebug and logJson all write at debug level.
 */
package com.brinotor.http.util;

import android.util.Log;

/**
 * Log output of the HTTP library. Nothing is printed unless enabled is set.
 */
public class Logger {

    /**
     * Off by default and settable from anywhere. Every method below checks it on each call.
     */
    public static boolean enabled = false;
    public static final String TAG = "http";

    public static void log(String msg) {
        debug(msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void logJson(String json) {
        debug(json);
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null".
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        if (enabled) Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        if (enabled) Log.e(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        if (enabled) Log.e(TAG, String.valueOf(e), e);
    }
}
