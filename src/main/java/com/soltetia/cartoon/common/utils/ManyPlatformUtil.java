/*
 * Builds the nested HashMap parameters of an aggregated ad request: the base request with app info
 * and user agent, the ad place list and its entries, device info with its id block, network info
 * and location. Each builder fills a new map inside a try block and logs any exception through
 * Logger. buildAdPlaceParams then returns null, while the others return whatever was filled.
 * Device type comes from getNetworkType, which reads the user agent and, for Android agents
 * without Mobile, falls back to isTablet's check of the configured screen layout size.
 */
package com.soltetia.cartoon.common.utils;

import android.content.res.Configuration;
import android.os.Build;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.brinotor.http.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <h1>聚合广告请求参数</h1>
 */
public class ManyPlatformUtil {

    /**
     * Starts empty and is read each time buildDeviceIdParams runs, so the value current at that
     * moment is sent.
     */
    public static String gadId = "";

    /**
     * 是否平板
     */
    public static boolean isTablet() {
        boolean result = false;
        // screenLayout packs several bit fields; the mask keeps only the size bits.
        int screenLayoutSize = ManhuarenApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenLayoutSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                result = false;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                result = false;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                result = true;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                result = true;
                break;
            default:
                // A size value not listed above counts as a tablet only if it is at least LARGE;
                // undefined, which is 0, gives false.
                result = screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                break;
        }
        return result;
    }

    /**
     * <h1>广告位列表</h1>
     * <p>
     * 属性：adplaces
     */
    public static HashMap<String, Object> buildAdPlacesParams(ArrayList<HashMap<String, Object>> adplaces) {

        HashMap<String, Object> result = new HashMap<String, Object>();
        try {
            // HashMap.put stores the list reference, so later changes to adplaces show up in the
            // result.
            result.put("adplaces", adplaces);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        return result;

    }

    /**
     * <h1>广告位信息</h1>
     * <p>
     * 属性：adwords / adplace_id / width / height
     * 说明：广告类型 / 广告位ID / 广告宽度 / 广告高度
     * <p>
     * 属性：adwords
     * 说明：ManyPlatformUtil.AdType.xxx
     * <p>
     * 出错时返回null
     */
    public static HashMap<String, Object> buildAdPlaceParams(int adWords, String adplaceId, int width, int height) {

        HashMap<String, Object> result = new HashMap<String, Object>();
        try {
            result.put("adwords", adWords);
            result.put("adplace_id", adplaceId);
            result.put("width", width);
            result.put("height", height);
        } catch (Exception exception) {
            Logger.logException(exception);
            // Unlike the other builders, a failure here returns null, so callers must check for
            // it.
            return null;
        }
        return result;

    }

    /**
     * <h1>广告类型</h1>
     */
    public static abstract class AdType {

        public static final int AD_TYPE_1 = 1;
        public static final int AD_TYPE_2 = 2;
        public static final int AD_TYPE_3 = 3;
        public static final int AD_TYPE_4 = 4;
        public static final int AD_TYPE_5 = 5;
        public static final int AD_TYPE_9 = 9;

    }

    /**
     * <h1>广告请求</h1>
     * <p>
     * 属性：type / app / user_agent
     * 说明：请求类型 / 应用信息 / 浏览器UA
     */
    public static HashMap<String, Object> buildBaseParams() {

        HashMap<String, Object> result = new HashMap<String, Object>();
        try {
            result.put("type", "1");
            // buildAppInfoParams catches its own exceptions and always returns a map, so app is
            // never null here.
            result.put("app", buildAppInfoParams());
            result.put("user_agent", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getUserAgent());
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        return result;

    }

    /**
     * <h1>应用信息</h1>
     * <p>
     * 属性：appid / appname / pkgname
     * 说明：应用ID / 应用名称 / 应用包名
     */
    public static HashMap<String, Object> buildAppInfoParams() {

        HashMap<String, Object> result = new HashMap<String, Object>();
        try {

            result.put("appid", "");
            result.put("appname", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getAppName());
            result.put("pkgname", ManhuarenApplication.getInstance().getAppPackageName());
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        return result;

    }

    /**
     * <h1>设备信息</h1>
     * <p>
     * 属性：deviceid / type / os_type / os_version / brand / model / screen_width / screen_height / orientation / screen_density / lan
     * 说明：设备ID / 设备类型 / 操作系统 / 操作系统版本 / 设备品牌 / 设备型号 / 屏幕宽度 / 屏幕高度 / 横竖屏 / 屏幕密度 / 语言
     * <p>
     * 属性：os_type
     * 说明：1. Android设备
     */
    public static HashMap<String, Object> buildDeviceParams(String orientation) {

        HashMap<String, Object> result = new HashMap<String, Object>();
        // If a getter throws, the later keys are missing, but the map with the earlier keys is
        // still returned.
        try {
            result.put("deviceid", buildDeviceIdParams());
            // getNetworkType returns the device type: "0" for phone, "1" for tablet and "-1" for
            // unknown.
            result.put("type", getNetworkType());
            result.put("os_type", "1");
            result.put("os_version", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getOsVersion());
            result.put("brand", getDeviceBrand());
            result.put("model", getDeviceModel());
            result.put("screen_width", ManhuarenApplication.getScreenWidth());
            result.put("screen_height", ManhuarenApplication.getScreenHeight());
            result.put("orientation", orientation);
            // Density is appended to an empty string, so it is sent as a String.
            result.put("screen_density", ManhuarenApplication.getDensity() + "");
            result.put("lan", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getLanguage());
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        return result;

    }

    /**
     * <h1>设备ID信息</h1>
     * <p>
     * 属性：mac / adid / gadid / imei
     * 说明：MAC地址 / Android ID / Google广告ID / IMEI设备码
     */
    public static HashMap<String, Object> buildDeviceIdParams() {

        HashMap<String, Object> result = new HashMap<String, Object>();
        try {
            // These ids come from DeviceInfoUtil in this package. The other fields use
            // com.soltetia.cartoon.module.xfad.DeviceInfoUtil.
            result.put("mac", DeviceInfoUtil.getMacAddress());
            result.put("adid", DeviceInfoUtil.getAndroidId());
            result.put("gadid", gadId);
            result.put("imei", DeviceInfoUtil.getDeviceIdentifier());
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        return result;

    }

    /**
     * <h1>网络信息</h1>
     * <p>
     * 属性：ip / type / nop
     * 说明：本地IP / 联网方式 / 网络运营商
     */
    public static HashMap<String, Object> buildNetworkParams() {

        HashMap<String, Object> result = new HashMap<String, Object>();
        try {
            // In this map type is the connection type from the xfad DeviceInfoUtil, unlike type in
            // the device map.
            result.put("ip", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getIp());
            result.put("type", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getNetworkType());
            result.put("nop", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getOperator());
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        return result;

    }

    /**
     * 设备类型
     *
     * @return "0": 手机 --根据UA判断 "1": 平板 --根据UA判断 "-1": 未知
     */
    public static String getNetworkType() {

        // Starts as unknown; an empty user agent, or one without Android, leaves "-1".
        String result = "-1";
        final String phone = "0";
        final String pad = "1";

        String userAgent = com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getUserAgent();
        if (StringUtils.isEmpty(userAgent)) {
            result = "-1";
        } else {
            // Mobile plus Android means phone without any screen check; Android alone defers to
            // isTablet.
            if (userAgent.contains("Mobile") && userAgent.contains("Android")) {
                result = phone;
            } else if (userAgent.contains("Android")) {
                if (ManyPlatformUtil.isTablet()) {
                    result = pad;
                } else {
                    result = phone;
                }
            } else {
                result = "-1";
            }

        }
        return result;
    }

    public static String getDeviceModel() {

        return Build.MODEL;

    }

    public static String getDeviceBrand() {

        return Build.BRAND;

    }

    /**
     * <h1>地理位置</h1>
     * <p>
     * 属性：longitude / latitude
     * 说明：经度 / 纬度
     */
    public static HashMap<String, Object> buildLocationParams(String longitude, String latitude) {

        HashMap<String, Object> result = new HashMap<String, Object>();
        try {
            // The values are stored as given, and HashMap keeps null values as entries.
            result.put("longitude", longitude);
            result.put("latitude", latitude);
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        return result;

    }

}
