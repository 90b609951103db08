/*
 * Gathers device, app, network and screen facts from the application context and packs them into
 * an ad request body, either as a JSONObject or as a HashMap with partly different key names. The
 * static userAgent is central: getUserAgent fills it from a WebView on the main thread, and
 * getDeviceType classifies the device from that cached value. Operator and SIM details are read
 * only when READ_PHONE_STATE is granted, checked through PermissionUtil. The network code is
 * derived from NetworkUtil's name for the active connection. Small helpers also read a file or a
 * Reader into a string.
 */
package com.soltetia.cartoon.module.xfad;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceInfoUtil {
    /**
     * Cached agent string, unset until setUserAgentProperty runs; getDeviceType reads it without
     * triggering a load.
     */
    public static String userAgent;

    public static void initUserAgent() {
        setUserAgentProperty();
    }

    /**
     * Masks the size bits of screenLayout; because the size constants rise from small to xlarge,
     * LARGE and XLARGE count as tablet and SMALL and NORMAL do not.
     */
    public static boolean isTablet() {
        return (ManhuarenApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getAppName() {
        String appName = "";
        try {
            ApplicationInfo applicationInfo = ManhuarenApplication.getInstance().getPackageManager()
                    .getApplicationInfo(ManhuarenApplication.getInstance().getPackageName(), 0);
            appName = applicationInfo
                    .loadLabel(ManhuarenApplication.getInstance().getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * Yields an empty object when the permission is missing or no TelephonyManager is available.
     */
    public static JSONObject getPhoneInfo() throws JSONException {
        JSONObject result = new JSONObject();
        if (PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) ManhuarenApplication.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String networkOperator = tm.getNetworkOperator();
                // 没有SIM卡时运营商代码可能为空
                if (networkOperator != null && networkOperator.length() >= 5) {
                    result.put("mcc", networkOperator.substring(0, 3));
                    result.put("mnc", networkOperator.substring(3, 5));
                }
                // Stored as the TelephonyManager phone type int constant.
                result.put("ptype", tm.getPhoneType());
                int simType = tm.getPhoneType();
            }
        }
        return result;
    }

    public static String getDensity() {
        DisplayMetrics dm = ManhuarenApplication.getInstance().getResources().getDisplayMetrics();
        return String.valueOf(dm.densityDpi);
    }

    /**
     * Any exception stops the filling and is only printed, so the object may hold just the keys
     * put before the failure. JSONObject.put with a null value drops that key instead of storing
     * null.
     */
    public static JSONObject buildAdRequestJson(int adWidth, int adHeight, int isBoot, int batch_cnt) {

        JSONObject deviceRequestInfoObject = null;
        try {
            deviceRequestInfoObject = new JSONObject();
            deviceRequestInfoObject.put("ua", getUserAgent());
            deviceRequestInfoObject.put("devicetype", getDeviceType());
            deviceRequestInfoObject.put("os", "Android");
            deviceRequestInfoObject.put("osv", getOsVersion());
            deviceRequestInfoObject.put("adid",
                    com.soltetia.cartoon.common.utils.DeviceInfoUtil.getAndroidId());
            deviceRequestInfoObject.put("imei",
                    com.soltetia.cartoon.common.utils.DeviceInfoUtil.getDeviceIdentifier());
            deviceRequestInfoObject.put("mac", com.soltetia.cartoon.common.utils.DeviceInfoUtil.getMacAddress());
            deviceRequestInfoObject.put("appname", getAppName());
            deviceRequestInfoObject.put("pkgname", getPackageName2());
            deviceRequestInfoObject.put("operator", getOperator());
            deviceRequestInfoObject.put("net", getNetworkType());
            deviceRequestInfoObject.put("ip", getIp());
            deviceRequestInfoObject.put("dvw", String.valueOf(getScreenWidth()));
            deviceRequestInfoObject.put("dvh", String.valueOf(getScreenHeight()));
            deviceRequestInfoObject.put("density", getDensity());
            deviceRequestInfoObject.put("orientation", getOrientation());
            deviceRequestInfoObject.put("vendor", getVendor());
            deviceRequestInfoObject.put("model", getModel());
            deviceRequestInfoObject.put("lan", getLanguage());
            // csinfo nests the phone info object, which is empty without READ_PHONE_STATE.
            deviceRequestInfoObject.put("csinfo", getPhoneInfo());

            // Ad size, boot flag and batch count are sent as strings, not numbers.
            deviceRequestInfoObject.put("adw", String.valueOf(adWidth));
            deviceRequestInfoObject.put("adh", String.valueOf(adHeight));
            deviceRequestInfoObject.put("isboot", String.valueOf(isBoot));
            deviceRequestInfoObject.put("batch_cnt", String.valueOf(batch_cnt));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceRequestInfoObject;
    }

    /**
     * Unlike the JSON variant, this uses camelCase keys such as deviceType and dvWidth, leaves out
     * csinfo, and passes imei and operator through StringUtils.valueOrDefault with fallback
     * values. A HashMap accepts nulls, so other missing values are stored as null.
     */
    public static HashMap<String, Object> buildAdRequestMap(int adWidth, int adHeight, int isBoot, int batch_cnt) {

        HashMap<String, Object> deviceRequestInfoObject = new HashMap<>();
        try {
            deviceRequestInfoObject.put("ua", getUserAgent());
            deviceRequestInfoObject.put("deviceType", getDeviceType());
            deviceRequestInfoObject.put("os", "Android");
            deviceRequestInfoObject.put("osVersion", getOsVersion());
            deviceRequestInfoObject.put("androidId",
                    com.soltetia.cartoon.common.utils.DeviceInfoUtil.getAndroidId());
            deviceRequestInfoObject.put("imei", StringUtils.valueOrDefault(com.soltetia.cartoon.common.utils.DeviceInfoUtil.getDeviceIdentifier(), ""));
            deviceRequestInfoObject.put("mac", com.soltetia.cartoon.common.utils.DeviceInfoUtil.getMacAddress());
            deviceRequestInfoObject.put("appname", getAppName());
            deviceRequestInfoObject.put("pkgname", getPackageName2());
            deviceRequestInfoObject.put("operator", StringUtils.valueOrDefault(getOperator(), "46000"));// 中国移动
            deviceRequestInfoObject.put("net", getNetworkType());
            deviceRequestInfoObject.put("ip", getIp());
            deviceRequestInfoObject.put("dvWidth", String.valueOf(getScreenWidth()));
            deviceRequestInfoObject.put("dvHeight", String.valueOf(getScreenHeight()));
            deviceRequestInfoObject.put("density", getDensity());
            deviceRequestInfoObject.put("orientation", getOrientation());
            deviceRequestInfoObject.put("vendor", getVendor());
            deviceRequestInfoObject.put("model", getModel());
            deviceRequestInfoObject.put("language", getLanguage());

            deviceRequestInfoObject.put("adWidth", String.valueOf(adWidth));
            deviceRequestInfoObject.put("adHeight", String.valueOf(adHeight));
            deviceRequestInfoObject.put("isboot", String.valueOf(isBoot));
            deviceRequestInfoObject.put("batch_cnt", String.valueOf(batch_cnt));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceRequestInfoObject;
    }

    /**
     * An empty agent gives "-1"; "Mobile" together with "Android" gives "0"; "Android" without
     * "Mobile" gives "1" on a large screen and "0" otherwise; an agent without "Android" gives
     * "-1". Only the cached field is read, so call getUserAgent first.
     */
    public static String getDeviceType() {
        String result = "0";
        // 强判定，如果没有获取到userAgent则设置为未知
        if (StringUtils.isEmpty(userAgent)) {
            result = "-1";
        } else {
            if (userAgent.contains("Mobile") && userAgent.contains("Android")) {
                result = "0";
            } else {
                if (userAgent.contains("Android")) {
                    if (isTablet()) {
                        result = "1";
                    } else {
                        result = "0";
                    }
                } else {
                    result = "-1";
                }
            }
        }
        return result;
    }

    /**
     * Taken from the current display metrics, so height and width follow the current orientation.
     */
    public static int getScreenHeight() {
        DisplayMetrics dm = ManhuarenApplication.getInstance().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = ManhuarenApplication.getInstance().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static String getIp() {
        return "1";

    }

    /**
     * Joins language and country with a hyphen, for example "zh-CN"; a locale without a country
     * yields a trailing hyphen such as "zh-".
     */
    public static String getLanguage() {
        Locale locale = ManhuarenApplication.getInstance().getResources().getConfiguration().locale;
        if (locale != null) {
            return locale.getLanguage() + "-" + locale.getCountry();
        }
        return "";
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Codes: "" without a ConnectivityManager, "0" with no active network or an unrecognised name,
     * "2" wifi, "4" 2g, "5" 3g, "6" 4g. A mobile link with no extra info gets "" from NetworkUtil
     * and so ends up as "0".
     */
    public static String getNetworkType() {
        ConnectivityManager manager =
                (ConnectivityManager) ManhuarenApplication.getInstance()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return "0";
        }

        String networkTypeName = NetworkUtil.getNetworkTypeName(activeNetwork);
        if (networkTypeName.contains("wifi")) {
            return "2";
        } else if (networkTypeName.contains("2g")) {
            return "4";
        } else if (networkTypeName.contains("3g")) {
            return "5";
        } else if (networkTypeName.contains("4g")) {
            return "6";
        } else {
            return "0";
        }
    }

    /**
     * Returns "" without the permission, without a TelephonyManager, or when the call throws;
     * otherwise returns the SIM operator code from TelephonyManager.
     */
    public static String getOperator() {
        if (!PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(ManhuarenApplication.getInstance(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager cm = (TelephonyManager) ManhuarenApplication.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (cm == null) {
                return "";
            }
            return cm.getSimOperator();
        } catch (Exception e) {
            return "";
        }

    }

    public static String getOrientation() {
        return "0";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName2() {
        return ManhuarenApplication.getInstance().getPackageName();
    }

    /**
     * While unset, a call on the main thread fills the field synchronously. A call from another
     * thread only posts the load to the main thread and returns the still-unset value at once.
     */
    public static String getUserAgent() {
        if (StringUtils.isEmpty(userAgent)) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        initUserAgent();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            } else {
                setUserAgentProperty();
            }
        }
        return userAgent;
    }

    public static String getVendor() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * FileReader decodes with the platform default charset.
     */
    public static String readFile(String filename) throws Exception {
        FileReader f = new FileReader(filename);
        String text = readStream(f); // Read the file as text
        f.close();
        return text;
    }

    /**
     * Loops until read returns -1; a read of zero characters simply continues, and the reader is
     * left open for the caller.
     */
    public static String readStream(Reader in) throws Exception {
        StringBuilder sb = new StringBuilder(); // To hold contents
        char[] buffer = new char[4 * 1024]; // Read 4KB at a time
        int numChars;
        while ((numChars = in.read(buffer)) >= 0) // Try to read buffer full
            sb.append(buffer, 0, numChars); // And append it to sb
        return sb.toString(); // Return file contents as a string
    }

    /**
     * Has to run on the main thread because it constructs a WebView. It also sets the http.agent
     * system property so code that reads that property sends the same agent.
     */
    public static void setUserAgentProperty() {
        userAgent = new WebView(ManhuarenApplication.getInstance()).getSettings().getUserAgentString();
        System.setProperty("http.agent", userAgent);
    }

}
