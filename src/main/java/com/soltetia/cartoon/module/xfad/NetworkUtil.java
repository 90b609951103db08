/*
 * Reduces a NetworkInfo to coarse strings. getNetworkTypeName gives "wifi", "2g", "3g", "4g" or an
 * empty string, and getApnName gives the lower-cased APN taken from the network's extra info, with
 * known prefixes grouped together. Both return "" for null input, missing extra info or any
 * exception. DeviceInfoUtil builds its numeric network code from the type name.
 */
package com.soltetia.cartoon.module.xfad;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 网络工具类
 */
public class NetworkUtil {

    /**
     * 获得网络状态的类型
     */
    public static String getNetworkTypeName(NetworkInfo activeNetInfo) {
        if (activeNetInfo == null) {
            return "";
        }
        try {
            int type = activeNetInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            // A non-wifi network without extra info is reported as "" even when its subtype is
            // known.
            String extraInfo = activeNetInfo.getExtraInfo();
            if (extraInfo != null)
                extraInfo = extraInfo.toLowerCase();
            else
                return "";
            // The subtype is a TelephonyManager network type constant; types not listed below,
            // including newer ones, fall to default and give "".
            int subtype = activeNetInfo.getSubtype();
            if (!TextUtils.isEmpty(extraInfo)) {
                switch (subtype) {
                    // NETWORK_TYPE_CDMA 网络类型为CDMA
                    // NETWORK_TYPE_EDGE 网络类型为EDGE
                    // NETWORK_TYPE_GPRS 网络类型为GPRS
                    // NETWORK_TYPE_1xRTT 网络类型为1xRTT
                    // NETWORK_TYPE_IDEN 网络类型为IDEN
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2g";
                    // NETWORK_TYPE_EVDO_0 网络类型为EVDO0
                    // NETWORK_TYPE_EVDO_A EVDOA网络类型
                    // NETWORK_TYPE_EVDO_B EVDOB网络类型
                    // NETWORK_TYPE_HSDPA 网络类型为HSDPA
                    // NETWORK_TYPE_HSPA 网络类型为HSPA
                    // NETWORK_TYPE_HSUPA 网络类型为HSUPA
                    // NETWORK_TYPE_UMTS 网络类型为UMTS
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    // HSPAP and EHRPD also map to 3g, although the note above does not list them.
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "3g";
                    // NETWORK_TYPE_LTE 网络类型为4G
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4g";
                    // UNKNOWN // 网络类型为UNKNOWN
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        return "";
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取apn name
     */
    public static String getApnName(NetworkInfo activeNetInfo) {
        // Wifi short-circuits to "wifi" before any APN check, and a missing or empty extra info
        // gives "".
        if (activeNetInfo == null) {
            return "";
        }
        try {
            int type = activeNetInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            String extraInfo = activeNetInfo.getExtraInfo();
            if (extraInfo != null)
                extraInfo = extraInfo.toLowerCase();
            else
                return "";
            // Computed before the prefix checks but used only by the final 4g case.
            String netType = getNetworkTypeName(activeNetInfo);

            if (TextUtils.isEmpty(extraInfo)) {
                return "";
            } else if (extraInfo.startsWith("3gwap") || extraInfo.startsWith("uniwap")) {
                return "3gwap";
            } else if (extraInfo.startsWith("cmwap")) {
                return "cmwap";
            } else if (extraInfo.startsWith("ctwap")) {
                return "ctwap";
            } else if (extraInfo.startsWith("ctnet")) {
                return "ctnet";
            } else if (extraInfo.startsWith("cmnet")) {
                return "cmnet";
            } else if (netType.contains("4g")) {
                return "4g";
            }
            return extraInfo;
        } catch (Exception e) {
            return "";
        }

    }
}
