/*
 * Supplies device identifiers and returns an empty string whenever one is unavailable.
 * getDeviceInfo first applies the privacy-policy gate and returns a value persisted through
 * SavePropertiesController if there is one. Otherwise it tries getDeviceIdentifier
 * (UniqueIdentifier from Android Q on, the IMEI before that), the MAC address, UniqueIdentifier
 * and getAndroidId in turn, and it saves the first non-empty result. getAndroidId keeps its own
 * memory and preference cache and limits how many times the system setting is queried. The
 * telephony readers check the phone-state permission before using TelephonyManager, and getUuid
 * generates a random UUID once and reuses it.
 */
package com.soltetia.cartoon.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.xfad.PermissionUtil;

import java.util.UUID;

/**
 * 设备唯一标识码获取
 */
public class DeviceInfoUtil {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_FOURTH = 3;

    /**
     * to save cached deviceInfo
     */
    public static String cachedDeviceInfo = "";
    /**
     * Process-wide copy of the Android id. An empty value means it must be looked up again.
     */
    public static String cachedAndroidId = "";

    public static String getAndroidId() {

        // Until the user agrees to the privacy policy, nothing is read or cached and the result is
        // an empty string.
        if (ManhuarenApplication.agreePolicy) {
        } else {
            Logger.logWarning("User has not agreed to the Privacy Policy !");
            return "";
        }

        Logger.logWarning("android_id ---0---> " + cachedAndroidId);
        // Looks up the id in memory first, then in the stored preference, then in the system
        // setting.
        if (TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = SaveSharedPerencesController.readStringOrDefault("setting_android_id", "");
            Logger.logInfo("android_id ---1---> " + cachedAndroidId);
        }
        if (TextUtils.isEmpty(cachedAndroidId)) {
            int count = SaveSharedPerencesController.readIntOrDefault("setting_android_id_count", 0);
            Logger.logDebug("android_id ---count---> " + count);

            // The attempt counter is raised and saved before the query, so empty or interrupted
            // attempts still count. For example, a stored count of 2 becomes 3 and one last query
            // runs. At 3 the else branch only logs, and an empty id stays empty until the stored
            // counter is cleared.
            if (count < 3) {
                SaveSharedPerencesController.putIntSetting("setting_android_id_count", ++count);

                cachedAndroidId = Settings.System.getString(ManhuarenApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
                // The value is stored whatever it is. After an empty read, the next call tries
                // again while attempts remain.
                SaveSharedPerencesController.putStringSetting("setting_android_id", cachedAndroidId);
                Logger.logInfo("android_id ---2---> " + cachedAndroidId);

            } else {
                Logger.logWarning("Getting Android id more than 3 times !!!");
                //don't set count
            }
        }

        return cachedAndroidId;
    }

    /**
     * Android Q以上版本，先尝试通过UniqueIdentifier
     */
    public static String getDeviceIdentifier() {
        // From Android Q on, the IMEI path is not used at all.
        if (isAndroidQOrLater()) {

            return UniqueIdentifier.getDeviceUniqueId();
        } else {

            return getImei(ManhuarenApplication.getInstance());
        }
    }

    /**
     * 在有读取手机状态权限时获取IMEI
     */
    public static String getImei(Context context) {
        // If either permission check fails, the method returns an empty string rather than
        // throwing.
        if (!PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        if (AppUtil.isAllowedEleventh()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Permission not (yet) granted.
                return "";
            }
        }
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception while reading the IMEI falls through to the empty-string return below.
            return TelephonyMgr.getDeviceId();
        } catch (Exception e) {
        }
        return "";

    }

    /**
     * 返回识别终端的设备标识，依次尝试 IMEI、MAC、UniqueIdentifier、Android_ID。
     */
    public static String getDeviceInfo() {

        if (ManhuarenApplication.agreePolicy) {
        } else {
            Logger.logWarning("User has not agreed to the Privacy Policy !");
            return "";
        }

        // The in-memory value serves as the default, so a stored value takes precedence, and the
        // cached value is used only when nothing is stored.
        cachedDeviceInfo = SavePropertiesController.readStringOrDefault("deveice_info_config", cachedDeviceInfo);

        if (StringUtils.isNullOrEmpty(cachedDeviceInfo)) {
            //nothing cached, recalculate and write into prop
        } else {
            return cachedDeviceInfo;
        }

        // Each later step runs only when every earlier one gave an empty or null value. The last
        // step, getAndroidId, is also limited by the privacy flag and its own attempt cap.
        String uniqueId = getDeviceIdentifier();
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = getMacAddress();
        }
        if (TextUtils.isEmpty(uniqueId) || "".equals(uniqueId)) {
            uniqueId = UniqueIdentifier.getDeviceUniqueId();
        }
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = getAndroidId();
        }

        cachedDeviceInfo = uniqueId;

        // An empty result is not persisted, so the whole chain runs again on the next call.
        if (!StringUtils.isNullOrEmpty(uniqueId)) {
            SavePropertiesController.putString("deveice_info_config", cachedDeviceInfo);
        }

        return cachedDeviceInfo;
    }

    /**
     * 获取mac地址
     */
    public static String getMacAddress() {
        String macAddress = getWifiMac(ManhuarenApplication.getInstance());
        if (TextUtils.equals(macAddress, "")) {
            macAddress = "";
        }
        Logger.logDebug("mac: " + macAddress);
        return macAddress;
    }

    /**
     * 获取mac地址
     */
    public static String getWifiMac(Context context) {
        return DeviceMacUtil.getMacAddress(context);
    }


    /**
     * SIM 卡序列号
     */
    public static String getSimSerialNumber2() {
        return getSimSerial(ManhuarenApplication.getInstance());
    }

    public static String getSimSerial(Context context) {
        // From Android Q on, the SIM serial is never read and no permission check takes place.
        if (isAndroidQOrLater()) {
            // Android Q 以上返回空字符串
            return "";
        }
        if (!PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        if (AppUtil.isAllowedEleventh()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Permission not (yet) granted.
                return "";
            }
        }
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyMgr.getSimSerialNumber();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取uuid
     */
    public static String getUuid() {
        // Generated once and stored under "uuid_info_config". It changes only if that stored value
        // is lost.
        String uuid = SaveSharedPerencesController.readString("uuid_info_config");
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SaveSharedPerencesController.putStringSetting("uuid_info_config", uuid);
        }

        return uuid;
    }

    /**
     * @return true 为android10及以上的手机, false 为android10以下的手机
     */
    public static boolean isAndroidQOrLater() {
        // Q is API level 29.
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
