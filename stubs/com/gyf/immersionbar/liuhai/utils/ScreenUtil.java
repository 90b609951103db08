// Stand-in for ScreenUtil of the notch ("liuhai") helper that shipped with the app's repackaged
// ImmersionBar copy; no registry serves it. Only the call the app makes is here, answered by the served
// ImmersionBar library.
package com.gyf.immersionbar.liuhai.utils;

import android.content.Context;

import com.gyf.immersionbar.ImmersionBar;

public class ScreenUtil {

    /** Height in pixels of the navigation bar, 0 when the device shows none. */
    public static int getNavigationBarHeight(Context context) {
        return ImmersionBar.getNavigationBarHeight(context);
    }
}
