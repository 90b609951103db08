/*
 * Provides static helpers the reader screens use for window chrome: full-screen flags, status and
 * navigation bar visibility (mostly through ImmersionBar), screen orientation, and a dark
 * brightness overlay. Orientation setters keep ReadConfig's read-mode-screen flag in step with the
 * requested orientation. handleWindowFocus reads that flag back to choose which bars to hide when
 * focus is lost. Screen size and status bar height are looked up by reflection, with a fallback
 * when it fails.
 */
package com.soltetia.cartoon.common.read;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReadUtil {

    /**
     * Night-mode overlay alpha before the brightness level is subtracted in setDarkModeLevel.
     */
    static public final int DARK_MASK_BASE_ALPHA = 220;

    public static void enableFullScreen(Activity ctx) {
        ctx.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 获得真实屏幕高度，它包含导航栏区域 index 0：宽，index 1：高
     */
    public static int[] getRealScreenSize(Activity ctx) {
        // Starts from the application's cached size, so a reflection failure below still returns a
        // usable width and height.
        int[] retSize = new int[2];
        retSize[0] = ManhuarenApplication.getScreenWidth();
        retSize[1] = ManhuarenApplication.getScreenHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        Display defaultDisplay = ctx.getWindowManager().getDefaultDisplay();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, metrics);
            retSize[0] = metrics.widthPixels;
            retSize[1] = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retSize;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context ctx) {
        int statusBarHeight = 0;
        try {
            // Reads the framework's internal status_bar_height resource id by reflection; on any
            // failure the method returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = ctx.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 是否有导航栏
     */
    public static boolean hasNavigationBar(Activity ctx) {
        return ImmersionBar.hasNavigationBar(ctx);
    }

    /**
     * 隐藏虚拟导航栏
     */
    public static void hideNavigationBar(Activity ctx) {
        if (ImmersionBar.hasNavigationBar(ctx)) {
            ImmersionBar.with(ctx).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        }
    }

    /**
     * 隐藏状态栏
     */
    public static void hideStatusBar(Activity ctx) {
        ImmersionBar.with(ctx).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    public static boolean isLandscape(Activity ctx) {
        // Any requested orientation other than portrait counts as landscape, including
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE and the unspecified value an activity has when
        // nothing was requested.
        return ctx.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static void setLandscapeOrientation(Activity ctx) {
        // The flag is saved before the request. When AppUtil.isAllowedSecond() is true, the sensor
        // variant allows both landscape directions; otherwise one fixed landscape is used.
        ReadConfig.setReadModeScreen(true);
        if (AppUtil.isAllowedSecond()) {
            ReadUtil.setSensorLandscape(ctx);
        } else {
            ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void handleNavigationOnFocus(Activity ctx, boolean hasFocus) {
        boolean isShowNavigation = TxtReadConfigUtil.isShowStartBarConfig();
        Logger.logError("onWindowFocusChanged hasFocus " + hasFocus + " isShowNavigation " + isShowNavigation);
        // Bars are shown on focus gain or when the text reader's start-bar setting is on; both are
        // hidden only on focus loss with that setting off.
        if (hasFocus || isShowNavigation) {
            ReadUtil.showStatusBar(ctx);
        } else {
            ImmersionBar.with(ctx).hideBar(BarHide.FLAG_HIDE_BAR).init();
        }
    }

    public static void handleWindowFocus(Activity ctx, boolean hasFocus) {
        Logger.logError("onWindowFocusChanged hasFocus " + hasFocus);
        if (hasFocus) {
            //当 onWindowFocusChanged 变为 true 时，尝试唤醒导航。
            ReadUtil.showStatusBar(ctx);
        } else {
            boolean isShowStateBar = ReadConfig.isShowStartBar();
            boolean isShowNavigation = ReadConfig.isSteepMode();
            boolean isHorizontal = ReadConfig.isReadModeScreen();
            Logger.logWarning("onWindowFocusChanged isShowStateBar " + isShowStateBar + " isShowNavigation " + isShowNavigation + " isHorizontal " + isHorizontal);
            // In landscape reading only the status bar is hidden and the navigation bar stays; in
            // portrait both bars are hidden.
            if (isHorizontal) {
                ReadUtil.hideStatusBar(ctx);
            } else {
                ImmersionBar.with(ctx).hideBar(BarHide.FLAG_HIDE_BAR).init();
            }
        }
    }

    public static void setPortraitOrientation(Activity ctx) {
        ReadConfig.setReadModeScreen(false);
        ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setReadOrientation(boolean isLandscapeMode, Activity ctx){
        if (isLandscapeMode) {
            ReadConfig.setReadModeScreen(true);
            setLandscapeOrientation(ctx);
        } else {
            ReadConfig.setReadModeScreen(false);
            setPortraitOrientation(ctx);
        }
    }

    /**
     * Tints the overlay black with an alpha that falls as level rises. In night mode it is 220 -
     * level (level 40 gives 180); otherwise it is 120 - 3 × level (level 20 gives 60, level 40
     * gives 0, fully clear). A null activity or overlay returns before the level is saved.
     */
    public static void setDarkModeLevel(BaseActivity baseActivity, int level){
        if (baseActivity == null) {
            return;
        }
        View darkModelView = baseActivity.getDarkModelView();
        if (darkModelView == null) {
            return ;
        }
        if (ReadConfig.isShowNightMode()) {
            darkModelView.setBackgroundColor(Color.argb(DARK_MASK_BASE_ALPHA - level, 0, 0, 0));
        } else {
            darkModelView.setBackgroundColor(Color.argb(120 - level * 3, 0, 0, 0));
        }
        ReadConfig.setLightVolume(level);
    }

    @SuppressLint("InlinedApi")
    public static void setSensorLandscape(Activity ctx) {
        ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void setStatusBarColor(Activity ctx, int statusBarColor) {
        // Sets the navigation bar colour, not the status bar, and does nothing on devices without
        // a navigation bar.
        if (ImmersionBar.hasNavigationBar(ctx)) {
            ImmersionBar.with(ctx).navigationBarColor(statusBarColor).init();
        }
    }

    public static void setFullScreenMode(Activity ctx, boolean showStatusBar) {
        if (showStatusBar) {
            ReadUtil.disableFullScreen(ctx);
        } else {
            ReadUtil.enableFullScreen(ctx);
        }
    }

    public static void setDarkStatusBar(Activity ctx) {
        ImmersionBar.with(ctx).fitsSystemWindows(true).statusBarColor(R.color.color_black_8f).init();
    }

    public static void disableFullScreen(Activity ctx) {
        ctx.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity ctx) {
        ImmersionBar.with(ctx).hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    /**
     * Turns on the immersive sticky mode, hiding the navigation and status bars.
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    public static void enableImmersiveMode(Activity ctx) {
        System.out.println("Turning immersive mode mode on. ");
        // setSystemUiVisibility replaces the decor view's previous flags. With IMMERSIVE_STICKY
        // the bars reappear briefly on an edge swipe and then hide again.
        ctx.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
