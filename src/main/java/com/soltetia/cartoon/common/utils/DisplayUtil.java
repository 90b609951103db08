/*
 * Status bar helpers: reading the bar's height, switching the translucent-status window flag on or
 * off, and choosing a tint color for each activity. setStatusBarTint calls setTranslucentStatus
 * when AppUtil.isAllowedNinth holds, then paints the bar through SystemBarTintManager with black
 * or R.color.color_1, depending on the activity and the theme.
 */
package com.soltetia.cartoon.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;

import java.lang.reflect.Field;

public class DisplayUtil {

    /**
     * 获取系统状态栏高度..
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = -1;
        try {
            // Reads the framework's internal dimen resource id by reflection and converts it to
            // pixels for this context. Any failure leaves the result at -1, so callers must handle
            // a negative height.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit changes and other window flags are kept. The change
            // takes effect through setAttributes.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    public void setStatusBarTint(BaseActivity baseActivity, boolean isDarkTheme) {

        String currentClassName = baseActivity.getClass().getSimpleName();
        // Activities are matched by simple class name, so renaming one of them changes which
        // branch it takes. The reader screen gets no tint at all.
        if ("ReadActivity".equals(currentClassName)) {
            return;
        }
        if (AppUtil.isAllowedNinth()) {
            setTranslucentStatus(baseActivity, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(baseActivity);
        tintManager.setStatusBarTintEnabled(true);
        // These three activities always get a black bar, whatever the theme.
        if ("LogoActivity".equals(currentClassName) || "DetailActivityOld".equals(currentClassName) || "CircleContentsActivity".equals(currentClassName)) {
            tintManager.setStatusBarTintResource(android.R.color.black);
        } else {
            if (isDarkTheme) {
                tintManager.setStatusBarTintResource(android.R.color.black);
            } else {
                tintManager.setStatusBarTintResource(R.color.color_1);
            }
        }

    }

}
