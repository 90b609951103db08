/*
 * Gathers static helpers used across the app: package and process lookups through PackageManager
 * and ActivityManager, network state and type detection through ConnectivityManager, URL parsing
 * and opening through intents, clipboard reading and clearing, and reading entries of the
 * installed APK's META-INF directory. The methods share no fields of their own; the only outside
 * state they write is a timestamp in SharedPreferencesController and AppConfig.currentChannel,
 * which getNetworkType sets. Most helpers that wrap system lookups swallow exceptions and fall
 * back to false, "" or null, while getVersionName and isUrlReachable let them propagate.
 * initWebViewDataSuffix relies on getCurrentProcessName and has to run before any WebView is
 * created in the process.
 */
package com.soltetia.cartoon.common.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.permissionx.guolindev.PermissionX;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.conn.util.InetAddressUtils;

public class AppUtil {
    /**
     * From Android P on, each process that uses WebView needs its own data directory suffix, and
     * setDataDirectorySuffix only works before the first WebView in that process exists, so this
     * belongs early in Application startup. The process with the fixed name compared below keeps
     * the default directory. Any other process uses its own name as the suffix, with "unknown"
     * passed to StringUtils.valueOrDefault as the fallback when the name lookup returns null.
     */
    public static void initWebViewDataSuffix(Application application){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(application);
            if (!"com.manga.manhuaren".equals(processName)) {
                String suffix = StringUtils.valueOrDefault(processName, "unknown");
                WebView.setDataDirectorySuffix(suffix);
            }
        }
    }
    public static void reserved(Context context, String callback) {
    }

    /**
     * Scans every installed package reported with flags 0 and compares names exactly. A null
     * context, a null list or any exception yields false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null)
            return false;
        try {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    if (pinfo.get(i).packageName.equals(packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    public static boolean isNotHttpUrl(String requestUrl) {
        return !isHttpUrl(requestUrl);
    }

    public static boolean isHttpUrl(String requestUrl) {
        if (requestUrl == null) {
            return false;
        }
        return requestUrl.startsWith("http:") || requestUrl.startsWith("https:");
    }

    /**
     * 判断包是否存在
     *
     * @param context   上下文
     * @param packageName 包名
     * @return boolean
     */
    public static boolean isPackageExists(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package. That exception, and
        // any other, leaves info null, so the result is false.
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return (info != null);
    }

    /**
     * 检测当的网络（WLAN、3G/2G）状态
     *
     * @param context Context
     * @return true 表示网络可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        /** 无网络 **/
        if (connectivityManager == null)
            return false;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // The result depends only on the active network being available, whatever its type.
        if (networkInfo != null && networkInfo.isAvailable()) {
            /** wifi **/
            NetworkInfo netWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWifiAvailable = netWorkInfo != null && netWorkInfo.isConnectedOrConnecting();
            return true;
        }
        return false;
    }

    /**
     * 判断进程是否运行
     *
     * @param context
     * @param packageName
     * @return
     */

    public static boolean isProcessRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        boolean isServiceRunning = false;
        // Process names are compared exactly against packageName, so only a process whose name
        // equals it counts, not processes named like "pkg:remote".
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.processName.equals(packageName)) {
                isServiceRunning = true;
            }
        }
        return isServiceRunning;
    }


    /*
     * 判断设备是否是平板
     */
    public static boolean isTablet(Context ctx) {
        // Keeps only the size-class bits of screenLayout. The size constants rise from small to
        // xlarge, so LARGE and XLARGE both count as a tablet.
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Maps the NETWORK_* codes below to labels. NETWORK_NONE and any unlisted value keep "None".
     */
    public static String getNetworkTypeName(int networkType) {
        String result = "None";
        switch (networkType) {
            case NETWORK_4G:
                result = "4G";
                break;
            case NETWORK_3G:
                result = "3G";
                break;
            case NETWORK_2G:
                result = "2G";
                break;
            case NETWORK_WIFI:
                result = "WIFI";
                break;
            case NETWORK_UNKNOWN:
                result = "Unknown";
                break;
        }
        return result;
    }

    /**
     * Codes returned by getNetworkType and named by getNetworkTypeName.
     */
    public static final int NETWORK_NONE = -1;//无网络
    public static final int NETWORK_UNKNOWN = 0;//未知网络
    public static final int NETWORK_WIFI = 1;//wifi网络
    public static final int NETWORK_2G = 2;//2g网络
    public static final int NETWORK_3G = 3;//3g网络
    public static final int NETWORK_4G = 4;//4g网络

    /**
     * 通过包名 启动apk
     *
     * @param context
     * @param packageName apk包名
     * @return
     */
    public static boolean launchApp(Context context, String packageName) {
        // An empty name returns false before any lookup. getLaunchIntentForPackage returns null
        // when the package is missing or has no launcher activity, which also gives false. An
        // exception from startActivity is caught and gives false as well.
        if (StringUtils.isEmpty(packageName))
            return false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null){
                context.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 解析url 参数
     * @param url
     * @return
     */
    public static Map<String, String> parseUrlParams(String url) {
        String[] urlParts = url.split("\\?");
        if (urlParts.length < 1)
            return null;
        Map<String, String> map = new ArrayMap<String, String>();
        String host = urlParts[0];
        map.put("host", host);
        if (urlParts.length > 1) {
            String paramStr = urlParts[1];

            String[] params = paramStr.split("&");

            for (int i = 0; i < params.length; i++) {
                String paramName = params[i];

                String[] tmp = paramName.split("=");
                if (tmp.length == 1) {
                    map.put(tmp[0], "");
                } else if (tmp.length >= 2) {
                    map.put(tmp[0], tmp[1]);
                }
            }
        }
        return map;
    }


    /**
     * Sets the list's height to the sum of all item heights plus dividers, so every row shows
     * without the list scrolling itself. Each item view is created fresh from the adapter and
     * measured with measure(0, 0), meaning unspecified width and height.
     */
    public static void setListViewHeightByChildren(ListView listView) {

        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0, length = adapter.getCount(); i < length; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // getLayoutParams returns null until the list has been given layout params, typically by
        // being added to a parent, so call this only after that.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items. Three items of 100 px with a 2 px divider give 300 + 2
        // × 2 = 304. With no items, max(0, -1) keeps the divider term at 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Nothing here catches a failed start, so a URL that no app handles throws to the caller;
     * openInBrowser catches that case.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
    /**
     * 跳转到应用设置界面
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets this run from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
    /**
     * 安全的注销广播
     */
    public static void  unregisterReceiverSafely(Context mContext , BroadcastReceiver broadcastReceiver){
        // A null receiver is skipped. unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered, for example one unregistered twice, and that exception
        // is ignored.
        if(broadcastReceiver != null){
            try {
                mContext.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException ex) {
            }
        }
    }

    /**
     * Limits permission prompts to at most one per two days. It returns true once more than
     * 172,800,000 ms have passed since the stored timestamp and then stores the current time, so
     * the next call within the window returns false. With nothing stored, the default 0 makes the
     * first call return true.
     */
    public static boolean shouldRequestPermission(){
        long time = SharedPreferencesController.getLong("request_permission_time",0L);
        // 24*60*60*1000*2 is 172,800,000, which fits in an int before being widened for the long
        // subtraction.
        if(System.currentTimeMillis()-time>24*60*60*1000*2){
            SharedPreferencesController.putLong("request_permission_time",System.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * Whether the permission asked for on the home screen is still missing: notifications from
     * Android 13 on, phone state before.
     */
    public static boolean hasUnrequestedPermission() {
        // Uses the application instance rather than a caller's context, so callers need no
        // context.
        Context context = ManhuarenApplication.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return !PermissionX.areNotificationsEnabled(context);
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only status 200 counts as reachable; any other code, such as 204 or 404, gives false. I/O
     * errors from connecting or from reading the status propagate, and disconnect runs in finally
     * either way. The call blocks on the network, so it cannot run on the main thread.
     */
    public static boolean isUrlReachable(String cmplurl) throws  Exception{
        HttpURLConnection myConn = (HttpURLConnection) new URL(cmplurl).openConnection();
        try {
            if (myConn.getResponseCode() == 200) {
                return true;
            }else{
                return false;
            }
        } finally {
            myConn.disconnect();
        }
    }

    public static void clearClipboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // 清空剪贴板
        clearClipboardContent(activity);
    }

    /**
     * 将 clipboard 上的文本清空
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void clearClipboardContent(final Activity activity) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                // The primary clip is replaced with an empty plain-text clip rather than removed.
                // Any exception is logged and swallowed.
                cmb.setPrimaryClip(ClipData.newPlainText(null, null));
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }
        }
    }

    public static boolean isIntentResolvable(Context ctx, Intent intent) {
        try {
            // True when at least one activity matches the intent. A NullPointerException, for
            // example from a null context, gives false; other exceptions propagate.
            return !ctx.getPackageManager()
                    .queryIntentActivities(intent, 0)
                    .isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * 使用浏览器打开网址
     * @param ctx
     * @param url
     */
    public static void openInBrowser(Context ctx, String url) {
        // First tries a plain ACTION_VIEW. If that throws, it retries with a chooser wrapped
        // around the same intent, and a failure of that second start reaches the caller.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            ctx.startActivity(intent);
        } catch (Exception e) {
            Intent actionIntent = new Intent(Intent.ACTION_VIEW);
            actionIntent.setData(Uri.parse(url));
            Intent browserIntent = Intent.createChooser(actionIntent, "请选择要查看的市场软件");
            ctx.startActivity(browserIntent);
        }
    }



    /**
     * 读取 META-INF 下以 key 开头的条目名中第一个 "_" 之后的部分
     *
     * @param ctx
     * @param key
     * @return
     */
    public static String getApkChannel(Context ctx, String key) {
        // Opens the installed APK as a zip and takes the first entry, in zip order, whose name
        // starts with "META-INF/" + key. It then returns whatever follows the first underscore in
        // that entry's name.
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        String target = "META-INF/" + key;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(target)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: key "channel" with entry "META-INF/channel_abc_1" gives "abc_1". No match, a
        // name without an underscore or with nothing after it (such as "META-INF/channel_"), or an
        // IOException all give "". The split covers the whole name, so an underscore inside key
        // moves the cut: key "a_b" with entry "META-INF/a_b_c" gives "b_c".
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            return ret.substring(split[0].length() + 1);
        }

        return "";
    }


    /**
     * 获取clipboard 上的文本
     *
     * @param activity
     * @return
     */
    public static String getClipboardCode(Activity activity) {
        // A null activity returns "" here instead of reaching findClipboardCode, which
        // dereferences it.
        if (activity == null) {
            return "";
        }
        return findClipboardCode(activity);
    }

    /**
     * 获取 clipboard 上的文本
     *
     * @param activity
     * @return
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static String findClipboardCode(final Activity activity) {
        // Scans the primary clip's items in order and returns the first whose text matches either
        // pattern, or "" if none does. Each item's text goes through StringUtils.toNonNullString
        // before matching. From Android 10 on, getPrimaryClip returns null while the app lacks
        // focus, which also gives "".
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            ClipData cd = cmb.getPrimaryClip();
            if (cd == null) {
                return "";
            }
            int count = cd.getItemCount();
            Logger.logError("getPasswordActivety count = " + count);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    CharSequence cs = cd.getItemAt(i).getText();
                    String code = StringUtils.toNonNullString(cs);
                    // Pattern.matches needs the whole text to match. The first pattern accepts the
                    // fixed prefix followed only by letters and digits; the second accepts the
                    // prefix plus "down#" followed by letters, digits or underscores. Leading or
                    // trailing spaces make both fail.
                    boolean booRegex1 = Pattern.matches("^manhuaren[A-Za-z0-9]+", code);
                    boolean booRegex2 = Pattern.matches("^manhuarendown#[0-9a-zA-Z_]+$", code);
                    Logger.logError("getPasswordActivety clipboard length = " + code.length() + "\n booRegex1 = " + booRegex1 + " booRegex2 = " + booRegex2 + " i = " + i + " " + count);
                    if (booRegex1 || booRegex2) {
                        return code;
                    }
                }
            }
        }
        return "";
    }


    /**
     * 检查是否是暗黑模式
     * @param context
     * @return
     */
    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode;
        // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both give false.
        return (mode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 获取本地ip
     *
     * @return
     */
    public static String getLocalIpAddress() {
        // Walks the interfaces and their addresses in enumeration order and returns the first
        // non-loopback address whose text is IPv4, skipping IPv6 addresses. With several
        // interfaces up, the result depends on that order. No such address, or a SocketException,
        // gives null.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // 过滤掉127段的ip地址
                        if (InetAddressUtils.isIPv4Address(inetAddress
                                .getHostAddress())) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }

                }
            }
        } catch (SocketException ex) {
            Logger.logError(ex.toString());
        }
        return null;
    }

    /**
     * 检测当前的网络（WLAN、3G/2G）状态
     *
     * @param context Context
     * @return 网络类型
     */
    public static int getNetworkType(Context context) {
        // Wi-Fi is checked first, so a Wi-Fi network that is connected or connecting wins over
        // mobile. For mobile, the generation comes from the subtype of the active network info,
        // not of the mobile info, using the TelephonyManager codes named beside each case.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            NetworkInfo netWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netWorkInfo != null) {
                // 判断WIFI
                State state = netWorkInfo.getState();
                if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {
                    return NETWORK_WIFI;
                }
            }

            netWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netWorkInfo != null) {
                // 判断移动网络
                State state = netWorkInfo.getState();
                String strSubTypeName = netWorkInfo.getSubtypeName();
                // This write happens whenever Wi-Fi is not connected and mobile info exists, even
                // when mobile is disconnected and the method goes on to return NETWORK_NONE.
                AppConfig.currentChannel = strSubTypeName;
                if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {
                    switch (info.getSubtype()) {
                        case 4: // TelephonyManager.NETWORK_TYPE_CDMA
                        case 1: // TelephonyManager.NETWORK_TYPE_GPRS
                        case 2: // TelephonyManager.NETWORK_TYPE_EDGE
                        case 7: // TelephonyManager.NETWORK_TYPE_1xRTT
                        case 11: // TelephonyManager.NETWORK_TYPE_IDEN
                            return NETWORK_2G;
                        case 3: // TelephonyManager.NETWORK_TYPE_UMTS
                        case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0
                        case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A
                        case 8: // TelephonyManager.NETWORK_TYPE_HSDPA
                        case 9: // TelephonyManager.NETWORK_TYPE_HSUPA
                        case 10: // TelephonyManager.NETWORK_TYPE_HSPA
                        case 14: // TelephonyManager.NETWORK_TYPE_EHRPD
                        case 15: // TelephonyManager.NETWORK_TYPE_HSPAP
                        case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B
                            return NETWORK_3G;
                        case 13: // TelephonyManager.NETWORK_TYPE_LTE
                            return NETWORK_4G;

                        // Subtype codes outside the table fall back to the subtype name.
                        // "TD-SCDMA", "WCDMA" or "CDMA2000", in any letter case, count as 3G; any
                        // other name gives NETWORK_UNKNOWN.
                        default:
                            // 这些是属于3G
                            if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                    || strSubTypeName.equalsIgnoreCase("WCDMA")
                                    || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                return NETWORK_3G;
                            } else {
                                // 未知
                                return NETWORK_UNKNOWN;
                            }
                    }
                }
            }
        }
        // Reached when no network is available, or when neither Wi-Fi nor mobile is connected or
        // connecting, for example on Ethernet.
        return NETWORK_NONE;
    }

    /**
     * 获取当前进程的名字
     *
     * @param context
     * @return
     */
    public static String getCurrentProcessName(Context context) {
        // Finds this process by matching its pid among the running app processes. Returns null
        // when the context is null or no entry matches.
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 读取 META-INF 下名为 key 的条目内容
     *
     * @param key
     * @return
     */
    public static String readApkMetaInfo(Context ctx, String key) {
        // Unlike getApkChannel, this needs the exact entry name "META-INF/" + key and returns the
        // entry's contents, not part of its name. Lines are joined with their line breaks dropped,
        // so "a\nb" becomes "ab", and bytes are decoded with the platform default charset. A
        // missing entry, an empty entry or an IOException gives "".
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        String target = "META-INF/" + key;
        String result = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String name = entry.getName();
                if (name.equals(target)) {
                    BufferedReader streamReader = new BufferedReader(
                            new InputStreamReader(zipfile.getInputStream(entry)));
                    StringBuffer responseStrBuilder = new StringBuffer();
                    String inputStr;
                    while ((inputStr = streamReader.readLine()) != null)
                        responseStrBuilder.append(inputStr);
                    result = responseStrBuilder.toString();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }


    /**
     * Looks up this app's own package. Lookup exceptions propagate, and versionName is returned as
     * stored, which may be null.
     */
    public static String getVersionName(Context context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packInfo.versionName;
    }


    /**
     * Each isAllowed* method below returns true unconditionally.
     */
    public static boolean isAllowedFirst() {
        return true;
    }

    public static boolean isAllowedSecond() {
        return true;
    }

    public static boolean isAllowedThird() {
        return true;
    }

    public static boolean isAllowedFourth() {
        return true;
    }

    public static boolean isAllowedFifth() {
        return true;
    }

    public static boolean isAllowedSixth() {
        return true;
    }

    public static boolean isAllowedSeventh() {
        return true;
    }

    public static boolean isAllowedEighth() {
        return true;
    }

    public static boolean isAllowedNinth() {
        return true;
    }

    public static boolean isAllowedTenth() {
        return true;
    }

    public static boolean isAllowedEleventh() {
        return true;
    }
}
