package com.soltetia.cartoon.common.read;

import android.content.res.Resources;

import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;

/**
 * Turns a tap on a reader page into a touch zone: the screen width is split into thirds, left,
 * centre and right.
 */
public class ReadTouchUtil {

    /**
     * Reports the zone of the tap at screen x to listener (y is not used: the zones are full-height
     * columns). With notifyTouch, a plain TOUCH is reported first, for callers that have not
     * reported the tap themselves. A null listener is ignored.
     */
    public static void handleTouch(float x, float y, boolean notifyTouch, IReadMangaTouchListener listener) {
        if (listener == null) {
            return;
        }
        if (notifyTouch) {
            listener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
        }
        int third = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
        if (x < third) {
            listener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
        } else if (x > third * 2) {
            listener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
        } else {
            listener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
        }
    }
}
