/*
 * Finds the device's Wi-Fi hardware address in two steps. First it scans the network interfaces
 * for one named wlan0 and formats its bytes; then it asks WifiManager for the current connection
 * info. A failure in either step is logged and the method moves on to the next step, ending with
 * "".
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The Wi-Fi MAC address of the device, as far as the system still reveals it.
 */
public class DeviceMacUtil {

    /**
     * The address of the wlan0 interface in "aa:bb:cc:dd:ee:ff" form, else the one WifiManager
     * reports, else "".
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                // Once wlan0 is found, an absent or empty address ends the scan and moves on to
                // the WifiManager step; other interfaces are not tried.
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two lower-case hex digits, and a negative byte prints as
                    // its unsigned value, so (byte) 0xAB gives "ab".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        try {
            // The application context is used for the system service lookup; a null manager or
            // null info falls through to "".
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        return "";
    }
}
