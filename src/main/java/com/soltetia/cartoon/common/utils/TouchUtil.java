/*
 * Static debounce guards for clicks and touches, each keeping its last accepted time in its own
 * static field. isClickAllowed accepts a click only when more than 500 ms have passed.
 * isFastTapWithin reports true for a repeat inside the window. A rejected event does not move its
 * timestamp, so the window always runs from the last accepted event.
 */
package com.soltetia.cartoon.common.utils;

/**
 * 点击速度控制工具
 *
 */
public class TouchUtil {

    public static long lastClickTime;
    public static final int clickInterval = 500;//点击两次之间的时间间隔

    public static boolean isClickAllowed() {
        // Math.abs also accepts a click when the clock has moved backward by more than the
        // interval.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) > clickInterval) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    public static long lastTouchTime;

    /**
     * 800 毫秒内的重复触摸返回 true
     */
    public static boolean isFastDoubleTap() {
        return isFastTapWithin(800);
    }

    /**
     * duration 毫秒内的重复触摸返回 true，否则记录本次触摸时间
     */
    public static boolean isFastTapWithin(int duration) {
        long now = System.currentTimeMillis();
        long timeD = now - lastTouchTime;
        // A gap of zero or less, such as the same millisecond or a clock moved backward, counts as
        // not fast and resets the timestamp.
        if (0 < timeD && timeD < duration) {
            return true;
        } else {
            lastTouchTime = now;
            return false;
        }


    }
}
