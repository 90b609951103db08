/*
 * Typed access to values kept as strings by PropertiesController. Setters turn booleans and ints
 * into text with value + "", and getters parse them back with StringUtils, passing a default that
 * depends on the key. Boolean reads here default to true.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.data.PropertiesController;

/**
 * @功能描述 properties文件读取数据帮助类
 */
public class SavePropertiesController {
    //读取全局单一数据
    public static boolean isFirstHomeFrag() {
        // The key string "is_first_homtfrg" must stay exactly as written, or earlier stored values
        // will no longer be found.
        return readBooleanOrDefault("is_first_homtfrg", true);
    }

    public static String getHomeCollectAlertVersion() {
        return readStringOrDefault("home_collect_alert_version", "");
    }

    public static String getPromotionThreeDaysNotShow(int userId) {
        return readString("home_promotion_threedays_not_show_" + userId);
    }

    public static int getReserveDialogShown(int userId) {
        // Returns -1 until setReserveDialogShown stores 1 for that user, so a caller can test for
        // 1 to see whether the dialog was shown.
        return readIntOrDefault("IS_SHOW_RESERVE_DALOG_" + userId, -1);
    }

    public static int getCollectMomentShow() {
        return readIntOrDefault("is_show_collect_moment", 1);
    }

    public static int getReadHistoryMomentShow() {
        return readIntOrDefault("is_show_read_history_moment", 1);
    }


    public static void setFirstHomeFrag(boolean isFirstHomeFrag) {
        putBoolean("is_first_homtfrg", isFirstHomeFrag);
    }

    public static void setHomeCollectAlertVersion(String version) {
        putString("home_collect_alert_version", version);
    }

    public static void setPromotionThreeDaysNotShow(String date, int userId) {
        putString("home_promotion_threedays_not_show_" + userId, date);
    }

    public static void setReserveDialogShown(int userId) {
        putInt("IS_SHOW_RESERVE_DALOG_" + userId, 1);
    }

    public static void setCollectMomentShow(int isShow) {
        putInt("is_show_collect_moment", isShow);
    }

    public static void setReadHistoryMomentShow(int isShow) {
        putInt("is_show_read_history_moment", isShow);
    }

    /************************************common***************************************/
    public static boolean readBoolean(String key) {
        // The default is true, unlike readBoolean in SaveSharedPerencesController, which defaults
        // to false.
        return readBooleanOrDefault(key, true);
    }

    public static boolean readBooleanOrDefault(String key, boolean defaultValue) {
        return StringUtils.toBoolean(PropertiesController.getValue(key), defaultValue);
    }

    public static int readInt(String key) {
        return readIntOrDefault(key, 0);
    }

    public static int readIntOrDefault(String key, int defaultValue) {
        return StringUtils.toInt(PropertiesController.getValue(key), defaultValue);
    }

    public static boolean readFlag(String key) {
        // Behaves the same as readBoolean; both parse with StringUtils.toBoolean and default to
        // true.
        return readFlagOrDefault(key, true);
    }

    public static boolean readFlagOrDefault(String key, boolean defaultValue) {
        return StringUtils.toBoolean(PropertiesController.getValue(key), defaultValue);
    }

    public static String readString(String key) {
        return readStringOrDefault(key, "");
    }

    public static String readStringOrDefault(String key, String defaultValue) {
        String value = PropertiesController.getValue(key);
        // An empty stored string is treated like a missing one and gives the default, so storing
        // "" is the same as never storing.
        return StringUtils.isEmpty(value) ? defaultValue : value;
    }

    public static void putBoolean(String key, boolean value) {
        // For example, true is stored as "true" and read back through StringUtils.toBoolean.
        PropertiesController.setValue(key, value + "");
    }

    public static void putInt(String key, int value) {
        PropertiesController.setValue(key, value + "");
    }

    public static void putBooleanFlag(String key, boolean value) {
        PropertiesController.setValue(key, value + "");
    }

    public static void putString(String key, String value) {
        PropertiesController.setValue(key, value);
    }
}
