/*
 * Gives the screen width, height, longer side and shorter side in pixels from the context's
 * display metrics, which are fetched on first use and cached in a shared public field.
 */
package melsavex.com.yqadvertising_comm;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * @Des 获取屏幕尺寸相关
 */

public class ScreenUtils {

    public DisplayMetrics displayMetrics;

    /**
     * After the first fetch, the given context is ignored; nulling displayMetrics forces a new
     * fetch.
     */
    public final int getScreenWidth(Context context) {
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        return displayMetrics.widthPixels;
    }

    public final int getScreenHeight(Context context) {
        if (displayMetrics == null) {
            displayMetrics =context.getResources().getDisplayMetrics();
        }
        return displayMetrics.heightPixels;
    }

    /**
     * For 1080 by 1920 this returns 1920 and getShorterSide returns 1080; equal sides return that
     * value.
     */
    public int getLongerSide(Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        return width < height ? height : width;
    }

    public int getShorterSide(Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        return width < height ? width : height;
    }
}
