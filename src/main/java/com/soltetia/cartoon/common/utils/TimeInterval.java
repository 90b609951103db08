package com.soltetia.cartoon.common.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Debug timing: start(tag) marks a moment, end(tag) logs the milliseconds since it.
 */
public class TimeInterval {

    private static final Map<String, Long> STARTS = new HashMap<>();

    public static synchronized void start(String tag) {
        STARTS.put(tag, SystemClock.elapsedRealtime());
    }

    /**
     * Logs the time since start(tag); nothing is logged without a start.
     */
    public static synchronized void end(String tag) {
        Long start = STARTS.remove(tag);
        if (start != null) {
            Logger.logDebug(tag + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
