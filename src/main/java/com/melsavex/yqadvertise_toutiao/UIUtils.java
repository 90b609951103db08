package com.melsavex.yqadvertise_toutiao;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Screen sizes and view helpers for the Toutiao/CSJ ad factories, which size ad slots from them. */
public class UIUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return metrics(context).heightPixels;
    }

    /** Same as getScreenWidthPx. */
    public static int getScreenWidth(Context context) {
        return getScreenWidthPx(context);
    }

    /** Same as getScreenHeightPx. */
    public static int getScreenHeight(Context context) {
        return getScreenHeightPx(context);
    }

    /** The screen width in dp. */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = metrics(context);
        return metrics.widthPixels / metrics.density;
    }

    /** px to dp, rounded to the nearest dp. */
    public static int px2dp(Context context, int px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    /** px to dp, unrounded (for ad slot sizes given in dp as float). */
    public static float px2dip(Context context, int px) {
        return px / metrics(context).density;
    }

    /** Takes view out of its parent, if it has one, so it can be added elsewhere. */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
