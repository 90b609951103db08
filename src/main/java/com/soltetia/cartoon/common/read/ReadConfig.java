/*
 * Persists the reader's settings as static getter and setter pairs over string keys in
 * SaveSharedPerencesController. Every getter passes a default that applies while its key holds no
 * value. A getter and its setter must use the identical key string, and some keys are irregular
 * ("read_is_chpater_alert_config", "is_show_time_power"), so copy them exactly rather than retype
 * them. Four reads consult SavePropertiesController. The horizontal and vertical read modes
 * translate a legacy value and write it back under the new key, while the download and
 * update-alert flags take the legacy value only as their default.
 */
package com.soltetia.cartoon.common.read;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

/**
 * 阅读设置保存数据的公共文件。属性保存前现使用 {@link SaveSharedPerencesController}，原有使用 {@link SavePropertiesController} 的保存
 * 的旧数据只有在找不到新数据时才被使用
 */
public class ReadConfig {

    public static final int MODE_UNSET = -1;

    public static final int MODE_UNKNOWN = -2;

    public static void setHorizontalReadMode(int val) {
        SaveSharedPerencesController.putIntSetting("horizontal_read_mode_config", val);
    }

    public static void setChapterAlert(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_is_chpater_alert_config", val);
    }

    public static void setClipWhite(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_clip_white_config", val);
    }

    /**
     * Value 0 doubles as the "nothing stored" marker. getHorizontalReadMode treats a stored 0 like
     * a missing key and reruns the legacy migration, so passing VALUE_ZERO to
     * setHorizontalReadMode never sticks and the getter never returns 0.
     */
    public interface HorizontalReadMode {
        int VALUE_ZERO = 0; //未设定
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * As with HorizontalReadMode, a stored 0 counts as unset, so getVerticalReadMode never returns
     * VALUE_ZERO and replaces it with 1 or 2 taken from the legacy portrait flag.
     */
    public interface VerticalReadMode {
        int VALUE_ZERO = 0; //未设定
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    public interface LeftRightGesture {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * Changing the episode filter, on or off, first writes false to the first-episode alert key.
     * After this call isFirstEpisodeAlert returns false even though its default is true.
     */
    public static void setFilterEpisode(boolean isCheck) {
        disableFirstEpisodeAlert();
        SaveSharedPerencesController.putBooleanSetting("read_is_filter_episode_config", isCheck);
    }

    /**
     * Stores an explicit false instead of clearing the key, which is what stops the default of
     * true in isFirstEpisodeAlert from applying.
     */
    public static void disableFirstEpisodeAlert() {
        SaveSharedPerencesController.putBooleanSetting("read_is_first_episode_alert_config", false);
    }

    public static void setTipFirstHorizontal(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("tip_first_horizontal_config", val);
    }


    public static void setTipFirstLeftRight(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("tip_first_left_right_config", val);
    }


    public static void setTipFirstRightLeft(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("tip_first_right_left_config", val);
    }


    public static void setTipFirstVertical(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("tip_first_vertical_config", val);
    }


    public static void setReadModeScreen(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_mode_screen_config", val);
    }

    public static void setRemoveAnimations(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_is_remove_animations_config", val);
    }

    public static void setShowNightMode(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_is_show_night_mode_config", val);
    }

    public static void setShowScrawl(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_is_show_scrawl_config", val);
    }

    public static void setShowSection(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_is_show_section_config", val);
    }

    public static void setShowStartBar(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_is_show_start_bar_config", val);
    }

    public static void setSteepMode(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_is_steep_mode_config", val);
    }

    public static void setShowTimePower(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("is_show_time_power", val);
    }

    public static void setVolumePage(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("read_is_volume_page_config", val);
    }

    public static void setReadMode(int val) {
        SaveSharedPerencesController.putIntSetting("read_mode_config", val);
    }

    /**
     * ReadUtil.setDarkModeLevel saves its overlay level here after tinting the mask;
     * getLightVolume returns 40 until a level is saved.
     */
    public static void setLightVolume(int readLightVolume) {
        SaveSharedPerencesController.putIntSetting("read_light_volume_config", readLightVolume);
    }


    public static void setUpdateAlert(boolean val) {
        SaveSharedPerencesController.putBooleanSetting("update_alert_config", val);
    }

    public static void setVerticalReadMode(int val) {
        SaveSharedPerencesController.putIntSetting("vertical_read_mode_config", val);
    }

    public static int getAutoTime() {
        return SaveSharedPerencesController.readIntOrDefault("read_auto_time_config", 50);
    }

    /**
     * Only a missing or 0 value under the new key triggers migration from the legacy key
     * "read_hor_mode_config". A legacy 1 becomes VALUE_TWO, and any other legacy value, including
     * its default 0, becomes VALUE_ONE; for example legacy 1 is stored and returned as 2.
     */
    public static int getHorizontalReadMode() {
        int val = SaveSharedPerencesController.readIntOrDefault("horizontal_read_mode_config", HorizontalReadMode.VALUE_ZERO);
        if (val == HorizontalReadMode.VALUE_ZERO) {
            int oldVal = SavePropertiesController.readIntOrDefault("read_hor_mode_config", 0);
            if (oldVal == 1) {
                val = HorizontalReadMode.VALUE_TWO;
            } else {
                val = HorizontalReadMode.VALUE_ONE;
            }
            // Writing the migrated value back limits the legacy lookup to the first call; later
            // calls read the new key directly.
            setHorizontalReadMode(val);
        }
        return val;
    }

    /**
     * 获得读漫画模式
     */
    /** The chapter directory's order: 0 ascending, 1 descending. */
    public static int getSortType() {
        return SaveSharedPerencesController.readIntOrDefault("read_section_sort_config", 0);
    }

    public static void setSortType(int val) {
        SaveSharedPerencesController.putIntSetting("read_section_sort_config", val);
    }

    public static int getReadMode() {
        return SaveSharedPerencesController.readIntOrDefault("read_mode_config", 1);
    }

    public static int getLightVolume() {
        return SaveSharedPerencesController.readIntOrDefault("read_light_volume_config", 40);
    }

    /**
     * When the new key is missing or 0, the value comes from the legacy boolean
     * "read_is_portrait_config": true maps to VALUE_ONE and false to VALUE_TWO. The mapped value
     * is saved at once, so the legacy flag stops being consulted.
     */
    public static int getVerticalReadMode() {
        int val = SaveSharedPerencesController.readIntOrDefault("vertical_read_mode_config", VerticalReadMode.VALUE_ZERO);
        if (val == VerticalReadMode.VALUE_ZERO) {
            boolean isPortrait = SavePropertiesController.readFlag("read_is_portrait_config");
            if (isPortrait) {
                val = VerticalReadMode.VALUE_ONE;
                setVerticalReadMode(VerticalReadMode.VALUE_ONE);
            } else {
                val = VerticalReadMode.VALUE_TWO;
                setVerticalReadMode(VerticalReadMode.VALUE_TWO);
            }
        }
        return val;
    }

    public static boolean isChapterAlert() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_chpater_alert_config", false);
    }

    public static boolean isClipWhite() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_clip_white_config", false);
    }

    /**
     * The legacy value is read on every call, because it is evaluated as an argument before
     * readBooleanOrDefault runs. It only decides the result while "download_config" has no new
     * value, and unlike the read modes nothing is written back.
     */
    public static boolean isDownload() {
        return SaveSharedPerencesController.readBooleanOrDefault("download_config", SavePropertiesController.readBoolean("download_config"));
    }

    public static boolean isFilterEpisode() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_filter_episode_config", false);
    }

    public static boolean isFirstEpisodeAlert() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_first_episode_alert_config", true);
    }

    public static boolean isTipFirstHorizontal() {
        return SaveSharedPerencesController.readBooleanOrDefault("tip_first_horizontal_config", true);
    }


    public static boolean isTipFirstLeftRight() {
        return SaveSharedPerencesController.readBooleanOrDefault("tip_first_left_right_config", true);
    }


    public static boolean isTipFirstRightLeft() {
        return SaveSharedPerencesController.readBooleanOrDefault("tip_first_right_left_config", true);
    }


    public static boolean isTipFirstVertical() {
        return SaveSharedPerencesController.readBooleanOrDefault("tip_first_vertical_config", true);
    }


    /**
     * The default depends on the device: true when either screen dimension is 480 pixels or less.
     * For example 480×800 gives true and 720×1280 gives false. ReadUtil stores true here when it
     * requests landscape and false for portrait.
     */
    public static boolean isReadModeScreen() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_mode_screen_config", ManhuarenApplication.getScreenHeight() <= 480 || ManhuarenApplication.getScreenWidth() <= 480 ? true : false);
    }

    public static boolean isRemoveAnimations() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_remove_animations_config", false);
    }

    public static boolean isShowNightMode() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_show_night_mode_config", false);
    }

    public static boolean isShowScrawl() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_show_scrawl_config", false);
    }

    public static boolean isShowSection() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_show_section_config", true);
    }

    public static boolean isShowStartBar() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_show_start_bar_config", false);
    }

    public static boolean isSteepMode() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_steep_mode_config", false);
    }

    public static boolean isShowTimePower() {
        return SaveSharedPerencesController.readBooleanOrDefault("is_show_time_power", true);
    }

    /**
     * Same pattern as isDownload: the legacy "update_alert_config" value serves only as the
     * default, is read on every call, and is never migrated.
     */
    public static boolean isUpdateAlert() {
        return SaveSharedPerencesController.readBooleanOrDefault("update_alert_config", SavePropertiesController.readBoolean("update_alert_config"));
    }

    public static boolean isVolumePage() {
        return SaveSharedPerencesController.readBooleanOrDefault("read_is_volume_page_config", true);
    }

    public static void setAutoTime(int pageTime) {
        SaveSharedPerencesController.putIntSetting("read_auto_time_config", pageTime);
    }

    /**
     * Updates the static AppConfig.isDownload before persisting, so code reading that field sees
     * the change at once; isDownload() reads storage, not the field.
     */
    public static void setDownload(boolean isDownload) {
        AppConfig.isDownload = isDownload;
        SaveSharedPerencesController.putBooleanSetting("download_config", isDownload);
    }
}
