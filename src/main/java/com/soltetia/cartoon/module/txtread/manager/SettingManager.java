/*
 * Static getters and setters over SharedPreferencesUtil for the novel reader's settings. Each
 * getter supplies its own default for a key never saved, and this class holds no state, so every
 * call goes through SharedPreferencesUtil. setBrightness also applies the value to an activity's
 * window.
 */
package com.soltetia.cartoon.module.txtread.manager;

import android.app.Activity;
import android.view.WindowManager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.txtread.base.Constant;
import com.soltetia.cartoon.module.txtread.utils.SharedPreferencesUtil;

/**
 * 小说阅读的设置：字号、主题背景、夜间模式、左手模式、简繁体、自动阅读速度和亮度，
 * 保存在 SharedPreferencesUtil 中
 */
public class SettingManager {

    /**
     * These strings are the stored preference names; renaming one means values already saved under
     * the old name are no longer read.
     */
    public static final String KEY_TEXT_SIZE = "txtread_text_size";
    public static final String KEY_THEME = "txtread_theme";
    public static final String KEY_LEFT_MODEL = "txtread_left_model";
    public static final String KEY_SIMPLIFIED = "txtread_simplified";
    public static final String KEY_AUTO_SPEED = "txtread_auto_speed";
    public static final String KEY_BRIGHTNESS = "txtread_brightness";

    /** 自动阅读速度 1..10 */
    public static final int DEFAULT_AUTO_SPEED = 5;
    /** 背景主题 1..4；夜间模式另用主题 5 */
    public static final int DEFAULT_THEME = 1;
    /** 亮度为进度条的 0..100；负数表示跟随系统 */
    public static final int DEFAULT_BRIGHTNESS = -1;

    /**
     * 正文字号（像素），也是 PageFactory 的行高；默认 text_size_18
     */
    public static int getTextSize() {
        // The default is resolved from resources on each call, so it follows the device's display
        // metrics; getDimension returns a float that the cast truncates, e.g. 54.75 becomes 54.
        int defaultSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_18);
        return SharedPreferencesUtil.getInstance().getIntWithDefault(KEY_TEXT_SIZE, defaultSize);
    }

    public static void saveTextSize(int textSize) {
        SharedPreferencesUtil.getInstance().putInt(KEY_TEXT_SIZE, textSize);
    }

    public static int getThemeIndex() {
        return SharedPreferencesUtil.getInstance().getIntWithDefault(KEY_THEME, DEFAULT_THEME);
    }

    public static void setThemeIndex(int theme) {
        SharedPreferencesUtil.getInstance().putInt(KEY_THEME, theme);
    }

    public static boolean isNightMode() {
        // Uses Constant.nightModeKey rather than a key defined here, so any other code reading
        // that key sees the same flag.
        return SharedPreferencesUtil.getInstance().getBooleanWithDefault(Constant.nightModeKey, false);
    }

    public static void setNightMode(boolean isNight) {
        SharedPreferencesUtil.getInstance().putBoolean(Constant.nightModeKey, isNight);
    }

    /**
     * 左手模式：左半屏向后翻页、右半屏向前翻页
     */
    public static boolean isLeftModel() {
        return SharedPreferencesUtil.getInstance().getBooleanWithDefault(KEY_LEFT_MODEL, false);
    }

    public static void setLeftModel(boolean isLeft) {
        SharedPreferencesUtil.getInstance().putBoolean(KEY_LEFT_MODEL, isLeft);
    }

    /**
     * true 显示简体，false 转为繁体
     */
    public static boolean isSimplifiedStyle() {
        return SharedPreferencesUtil.getInstance().getBooleanWithDefault(KEY_SIMPLIFIED, true);
    }

    public static void setSimplifiedStyle(boolean isSimple) {
        SharedPreferencesUtil.getInstance().putBoolean(KEY_SIMPLIFIED, isSimple);
    }

    public static int getAutoReadSpeed() {
        return SharedPreferencesUtil.getInstance().getIntWithDefault(KEY_AUTO_SPEED, DEFAULT_AUTO_SPEED);
    }

    public static void saveAutoReadSpeed(int speed) {
        SharedPreferencesUtil.getInstance().putInt(KEY_AUTO_SPEED, speed);
    }

    public static int getBrightness() {
        return SharedPreferencesUtil.getInstance().getIntWithDefault(KEY_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    /**
     * Saves the brightness and applies it to the activity window: 0..100 maps to 0.01..1, and a
     * negative value hands the window back to the system brightness.
     */
    public static void setBrightness(Activity activity, int brightness) {
        // The value is saved before the window check, so it persists even with no activity; it is
        // also stored unclamped, e.g. 150 is saved as 150 but applied as 1.0.
        SharedPreferencesUtil.getInstance().putInt(KEY_BRIGHTNESS, brightness);
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (brightness < 0) {
            // BRIGHTNESS_OVERRIDE_NONE stops this window from overriding the screen brightness, so
            // the system setting applies.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Values below 1 are raised to 1 before dividing, so 0 gives 0.01 rather than 0; 50
            // gives 0.5.
            params.screenBrightness = Math.max(1, Math.min(brightness, 100)) / 100f;
        }
        // Writing the params back with setAttributes is what applies the change; editing the
        // object alone does not update the window.
        activity.getWindow().setAttributes(params);
    }
}
