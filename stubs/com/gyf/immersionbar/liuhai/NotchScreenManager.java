// Stand-in for NotchScreenManager of the notch ("liuhai") helper that shipped with the app's repackaged
// ImmersionBar copy; no registry serves it. Only the call the app makes is here.
package com.gyf.immersionbar.liuhai;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class NotchScreenManager {

    /** Lets the activity's content extend into the display cutout (notch) on short edges. */
    public void setDisplayInNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
    }
}
