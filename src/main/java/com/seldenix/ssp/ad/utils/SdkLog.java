package com.seldenix.ssp.ad.utils;

import android.util.Log;

import java.util.Map;

/** Log output of the SSP request code, under one tag prefix. */
public final class SdkLog {
    private static final String PREFIX = "SSP_";

    private SdkLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    /** One request record: the URL and the parameters that were sent with it. */
    public static void i(String tag, String url, Map map) {
        Log.i(PREFIX + tag, url + " " + map);
    }
}
