package com.soltetia.cartoon.module.txtread.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.soltetia.cartoon.R;

/**
 * 小说阅读的主题：1..4 为设置面板中的四种背景，5 为夜间模式。
 * 提供各主题的背景色、文字色、页面背景图和电池/充电图标
 */
public class ThemeManager {

    public static final int NIGHT_THEME = 5;

    /**
     * Indexed by theme; index 0 is unused. Theme 5's text colour 0xffe0e0e0 is the one that makes
     * PageFactory and RollTxtWidget switch to their white progress icons.
     */
    public static final int[] BG_COLORS = {0, 0xfff4f4f4, 0xfff5ecd7, 0xffd5e8d4, 0xffdfe7ef, 0xff1c1c1c};
    public static final int[] FONT_COLORS = {0, 0xff333333, 0xff3e3426, 0xff2e3b2d, 0xff2b3440, 0xffe0e0e0};

    /**
     * Themes outside 1..5 fall back to theme 1.
     */
    public static int checkTheme(int theme) {
        return theme >= 1 && theme <= NIGHT_THEME ? theme : 1;
    }

    public static int getBgColor(int theme) {
        return BG_COLORS[checkTheme(theme)];
    }

    public static int getFontColor(int theme) {
        return FONT_COLORS[checkTheme(theme)];
    }

    /**
     * 页面背景：一个像素的主题底色，PageFactory 绘制时拉伸到整页
     */
    public static Bitmap getThemeBitmap(int theme) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(getBgColor(theme));
        return bitmap;
    }

    /**
     * 给视图铺上主题底色
     */
    public static void applyTheme(int theme, View view) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(getBgColor(theme));
    }

    public static int getBatteryBackground(int theme) {
        return checkTheme(theme) == NIGHT_THEME ? R.drawable.txt_battery_bg_night : R.drawable.txt_battery_bg;
    }

    public static int getBatteryProgress(int theme) {
        return checkTheme(theme) == NIGHT_THEME ? R.drawable.txt_battery_progress_night : R.drawable.txt_battery_progress;
    }

    /**
     * A bitmap resource, because PageFactory decodes it with BitmapFactory.
     */
    public static int getChargingIcon(int theme) {
        return checkTheme(theme) == NIGHT_THEME ? R.mipmap.icon_txt_read_charging_night : R.mipmap.icon_txt_read_charging;
    }
}
