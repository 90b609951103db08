// Stand-in for the CSJ ad SDK's proto bridge (com.byazt.wrapper), which no registry serves: unwraps values passed across the bridge.
package com.byazt.wrapper;

public final class ValueUtils {

    private ValueUtils() {
    }

    /** The value itself: this stand-in wraps nothing. */
    public static Object unwrap(Object value) {
        return value;
    }
}
