/*
 * Gives the text reader its persisted settings: each getter reads one fixed key through
 * SaveSharedPerencesController with a hard-coded default, and the matching setter writes the same
 * key, so the two key strings must stay identical. Three flags say whether a guide screen still
 * has to be shown and start true until set to false. The rest store the paging mode, bottom info,
 * start status bar, volume-key paging and a screen-off time type.
 */
package com.soltetia.cartoon.module.txtread.utils;

import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

/**
 * 小说的配置信息
 */
public class TxtReadConfigUtil {

    /**
     * 是否需要再次弹出提示引导图-竖屏
     *
     * @return true表示需要弹出，false表示不需要弹出
     */
    public static boolean isTipFirstVertical() {
        return SaveSharedPerencesController.readBooleanOrDefault("txtread_tip_first_vertical", true);
    }

    /**
     * Pass false once the portrait guide has been shown so later isTipFirstVertical calls return
     * false.
     */
    public static void setTipFirstVertical(boolean first) {
        SaveSharedPerencesController.putBooleanSetting("txtread_tip_first_vertical", first);
    }

    /**
     * 是否需要再次弹出提示引导图-横屏
     *
     * @return true表示需要弹出，false表示不需要弹出
     */
    public static boolean isTipFirstHorizontal() {
        return SaveSharedPerencesController.readBooleanOrDefault("txtread_tip_first_horizontal", true);
    }

    public static void setTipFirstHorizontal(boolean first) {
        SaveSharedPerencesController.putBooleanSetting("txtread_tip_first_horizontal", first);
    }

    /**
     * 是否需要再次弹出提示引导图-横竖屏切换
     *
     * @return true表示需要弹出，false表示不需要弹出
     */
    public static boolean isTipFirstLeftRight() {
        return SaveSharedPerencesController.readBooleanOrDefault("txtread_tip_first_left_right", true);
    }

    public static void setTipFirstLeftRight(boolean first) {
        SaveSharedPerencesController.putBooleanSetting("txtread_tip_first_left_right", first);
    }

    /**
     * 是否需要工具条设置左右翻页模式,默认上下
     *
     * @return true 左右设置，false上下设置
     */
    public static boolean isLeftAndRightModel() {
        // Default false, so up-down paging applies until left-right mode has been stored.
        return SaveSharedPerencesController.readBooleanOrDefault("txtread_is_left_and_right_model",
                false);
    }

    public static void setLeftAndRightModel(boolean value) {
        SaveSharedPerencesController.putBooleanSetting("txtread_is_left_and_right_model", value);
    }

    /**
     * 是否需要显示底部信息
     */
    public static boolean isShowBottomInfo() {
        // Defaults to true, unlike the start bar and volume key flags below.
        return SaveSharedPerencesController.readBooleanOrDefault("txtread_is_show_bottom_info", true);
    }

    public static void setShowBottomInfo(boolean value) {
        SaveSharedPerencesController.putBooleanSetting("txtread_is_show_bottom_info", value);
    }

    /**
     * 是否需要展示开始页的状态栏配置
     */
    public static boolean isShowStartBarConfig() {
        return SaveSharedPerencesController.readBooleanOrDefault("txtread_is_show_start_bar_config", false);
    }

    public static void setShowStartBarConfig(boolean value) {
        SaveSharedPerencesController.putBooleanSetting("txtread_is_show_start_bar_config", value);
    }

    /**
     * 音量键是否进行翻页
     */
    public static boolean isVolumePageConfig() {
        return SaveSharedPerencesController.readBooleanOrDefault("txtread_is_volume_page_config", false);
    }

    public static void setVolumePageConfig(boolean value) {
        SaveSharedPerencesController.putBooleanSetting("txtread_is_volume_page_config", value);
    }

    /**
     * 屏幕熄灭时间类型，默认为2
     */
    public static int getScreenShutTimeType() {
        // Returns 2 until a value is stored; what each type number means is left to the caller.
        return SaveSharedPerencesController.readIntOrDefault("txtread_screen_shut_timetype",
                2);
    }

    /**
     * Despite the parameter name, this stores the same type number that getScreenShutTimeType
     * reads back.
     */
    public static void setScreenShutTimeType(int second) {
        SaveSharedPerencesController.putIntSetting("txtread_screen_shut_timetype",
                second);
    }
}
