/*
 * Typed getters and setters over SharedPreferencesController, with keys fixed or made from a
 * prefix plus a book, section or date. Sub-category lists are kept as JSON text through
 * FastJsonTools. The payment flag falls back to the older value in SavePropertiesController until
 * SharedPreferences holds it.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.SubCategorysBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;

/**
 * @功能描述 全局通用的SharedPreferences存储
 */
public class SaveSharedPerencesController {

    public static long getSectionLastUpdateTime(int bookId) {
        // Returns 0 when nothing was saved for the book; the key is the prefix with the book id
        // appended, like "section_last_update_time5".
        return readLong("section_last_update_time" + bookId);
    }

    //获取是否曾经参与过付费
    public static int getInvolvedInPayment() {
        // The properties value is read on each call, since it is the default argument. It decides
        // the result only while SharedPreferences has no entry, so an older stored 1 still counts.
        return readIntOrDefault("isinvolvedinpayment", SavePropertiesController.readIntOrDefault("isinvolvedinpayment", 0));
    }

    //我的子分类
    public static ArrayList<SubCategorysBean> getMySubCategories(boolean isBook) {
        String content = readStringOrDefault(isBook ? "my_sub_category_book" : "my_sub_category_manga", "");
        // Absent or empty content gives null. setMySubCategories(null), however, stores "[]",
        // which is passed to parseArray instead.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        return FastJsonTools.parseArray(content, SubCategorysBean.class);
    }

    //获取奖励领取状态
    public static int getReceiveReward(String dateString) {
        if (StringUtils.isEmpty(dateString)) {
            // An empty date returns -1 without any lookup, the same value as a date with nothing
            // stored.
            return -1;
        }
        return readIntOrDefault("receiveReward_" + dateString, -1);
    }

    public static long getWelfareTime() {
        // -1 means no time has been saved yet.
        return readLongOrDefault("key_welfare", -1L);
    }

    /************************************保存信息*********************************/
    public static void setSectionLastUpdateTime(int bookId, long time) {
        putLongSetting("section_last_update_time" + bookId, time);
    }

    public static void setTxtSectionLastUpdateTime(int sectionId, long time) {
        putLongSetting("txt_section_last_update_time" + sectionId, time);
    }

    //保存参与付费的信息
    public static void setInvolvedInPayment() {
        // Writes only to SharedPreferences, which then takes precedence over the properties value
        // in getInvolvedInPayment.
        putIntSetting("isinvolvedinpayment", 1);
    }

    public static void clearReceiveReward(String dateString) {
        if (StringUtils.isEmpty(dateString)) {
            return;
        }
        // Removes the key directly from the preferences editor; apply() saves in the background,
        // so the call returns before the change is on disk.
        SharedPreferencesController.getPreferences(ManhuarenApplication.getInstance()).edit().remove("receiveReward_" + dateString).apply();
    }

    //我的子分类
    public static void setMySubCategories(boolean isBook, ArrayList<SubCategorysBean> subCategories) {
        if (subCategories == null) {
            // Null is stored as "[]", not removed, so a later read passes "[]" to parseArray.
            putStringSetting(isBook ? "my_sub_category_book" : "my_sub_category_manga", "[]");
        } else {
            putStringSetting(isBook ? "my_sub_category_book" : "my_sub_category_manga", FastJsonTools.toJson(subCategories));
        }
    }

    //保存奖励领取状态
    public static void setReceiveReward(String dateString, int receiveReward) {
        // Empty dates are ignored, matching the -1 that getReceiveReward returns for them.
        if (StringUtils.isEmpty(dateString)) {
            return;
        }
        putIntSetting("receiveReward_" + dateString, receiveReward);
    }

    public static void setWelfareTime(long now) {
        putLongSetting("key_welfare", now);
    }


    /************************************common***************************************/
    public static boolean readBoolean(String key) {
        // The default is false, unlike readBoolean in SavePropertiesController, which defaults to
        // true.
        return readBooleanOrDefault(key, false);
    }

    public static boolean readBooleanOrDefault(String key, boolean defaultValue) {
        return SharedPreferencesController.getBoolean(key, defaultValue);
    }

    public static int readInt(String key) {
        return readIntOrDefault(key, 0);
    }

    public static int readIntOrDefault(String key, int defaultValue) {
        return SharedPreferencesController.getInt(key, defaultValue);
    }

    public static long readLong(String key) {
        return readLongOrDefault(key, 0L);
    }

    public static long readLongOrDefault(String key, long defaultValue) {
        return SharedPreferencesController.getLong(key, defaultValue);
    }

    public static String readString(String key) {
        return readStringOrDefault(key, "");
    }

    public static String readStringOrDefault(String key, String defaultValue) {
        return SharedPreferencesController.getString(key, defaultValue);
    }

    public static void putBooleanSetting(String key, boolean value) {
        SharedPreferencesController.putBoolean(key, value);
    }

    public static void putIntSetting(String key, int value) {
        SharedPreferencesController.putInt(key, value);
    }

    public static void putLongSetting(String key, long value) {
        SharedPreferencesController.putLong(key, value);
    }

    public static void putStringSetting(String key, String value) {
        SharedPreferencesController.putString(key, value);
    }
}
