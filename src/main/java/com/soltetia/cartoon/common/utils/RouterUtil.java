package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 推广路由工具类
 */
public class RouterUtil {

    public RouterUtil() {
    }

    /**
     * 打开路由
     *
     * @param context
     * @param clsName
     * @param routeParams
     */
    public static void openRoute(Context context, String clsName, String routeParams) {
        if (StringUtils.matches(clsName, "manhuaren_speed://")) {
            Uri uri = Uri.parse(routeParams);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
            return;
        }
        // An unknown class name makes startActivity throw; the exception is logged and nothing
        // opens.
        try {
            Intent it = new Intent();
            it.setClassName(context, clsName);
            if (!StringUtils.isEmpty(routeParams)) {
                putRouteParams(it, routeParams);
            }
            context.startActivity(it);
        } catch (Exception e) {
            Logger.logDebugException(e);
        }
    }

    /**
     * 路由跳转中class类前缀
     */
    public static final String CLASS_PREFIX = "class/";
    /**
     * 路由跳转中method类前缀
     */
    public static final String METHOD_PREFIX = "method/";

    /**
     * Maps a route key such as STR_FROM_TYPE to the String held by the public field of that name
     * on AppConfig.IntentKey; a missing or inaccessible field gives null, which makes
     * putRouteParams skip the pair.
     */
    public static String getIntentKeyName(String var) {
        try {
            return (String) AppConfig.IntentKey.class.getField(var).get(AppConfig.IntentKey.class);
        } catch (IllegalAccessException e) {
        } catch (NoSuchFieldException e) {
        }
        return null;
    }

    /**
     * 给intent添加参数
     *
     * @param intent
     * @param routeParams
     */
    public static void putRouteParams(Intent intent, String routeParams) {

        // Pairs are split on &, but a piece that does not start with a type prefix (INT_, STR_,
        // OBJ_, BOOL_ or LONG_) is joined back onto the piece before it, so values may contain &.
        String[] paramsArray = routeParams.split("&");
        ArrayList<String> mKeyList = new ArrayList<String>();
        String tempKey = "";
        int size = paramsArray == null ? 0 : paramsArray.length;
        // Walks backwards to do that joining. Example: STR_A=x&y&INT_B=2 yields INT_B=2 first,
        // then y is held as &y and joined into STR_A=x&y. Unprefixed text before the first
        // prefixed piece is dropped, and the list ends up in reverse order.
        for (int i = size - 1; i >= 0; i--) {
            String tempParams = paramsArray[i] + tempKey;
            if (tempParams.startsWith("INT_") ||
                    tempParams.startsWith("STR_") ||
                    tempParams.startsWith("OBJ_") ||
                    tempParams.startsWith("BOOL_") ||
                    tempParams.startsWith("LONG_")) {
                mKeyList.add(tempParams);
                tempKey = "";
            } else {
                tempKey = "&" + tempParams;
            }
        }
        boolean hasFromType = false;
        for (String keyValues : mKeyList) {
            if (StringUtils.isEmpty(keyValues))
                continue;
            if (keyValues.contains("=")) {

                // Only the first = separates key from value, so values may contain = as well.
                int index = keyValues.indexOf("=");
                String key = keyValues.substring(0, index);
                String value = keyValues.substring(index + 1);
                if (StringUtils.isEmpty(key)) {
                    continue;
                }
                //from_type activity公用,暂获取from_type
                if (key.equals("STR_FROM_TYPE")) {
                    hasFromType = true;
                    ManhuarenApplication.getInstance().FROM_TYPE = value;
                }
                String keyName = getIntentKeyName(key);
                if (StringUtils.isEmpty(keyName)) {
                    continue;
                }


                // The prefix chooses the extra's type: INT_ parses with -1 as fallback, BOOL_ and
                // LONG_ use the StringUtils parsers, and STR_ and OBJ_ keep the raw string.
                if (key.startsWith("INT_")) {
                    intent.putExtra(keyName, StringUtils.parseInt(value,
                            -1));
                } else if (key.startsWith("BOOL_")) {
                    intent.putExtra(keyName, StringUtils.parseBoolean(value));
                } else if (key.startsWith("LONG_")) {
                    intent.putExtra(keyName, StringUtils.parseLong(value));
                } else {
                    intent.putExtra(keyName, value);
                }
            }
        }

        // Routes without STR_FROM_TYPE reset FROM_TYPE to bsr, so a value from an earlier route
        // does not carry over.
        if (!hasFromType) {
            ManhuarenApplication.getInstance().FROM_TYPE = "bsr";
        }
    }

    /**
     * 打开activity
     *
     * @param context     activity
     * @param className   activity全名
     * @param routeParams 参数字符串
     */
    public static void openClass(Context context, String className, String routeParams) {
        // An empty class name does nothing; exceptions from startActivity here reach the caller.
        if (StringUtils.isEmpty(className)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (!StringUtils.isEmpty(routeParams)) {
            putRouteParams(intent, routeParams);
        }
        context.startActivity(intent);
    }

    /**
     * 通过路由地址到达activity你
     *
     * @param context
     * @param routeParams
     * @return
     */
    public static boolean openRouteUrl(Context context, String routeParams) {
        if (StringUtils.isEmpty(routeParams)) {
            return false;
        }
        try {
            // Route strings arrive URL-encoded; if UTF-8 decoding is unsupported the raw string is
            // kept.
            routeParams = URLDecoder.decode(routeParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {}

        try {
            if (routeParams.startsWith(CLASS_PREFIX)) {
                // 6 is the length of class/, so a bare prefix returns false. Example:
                // class/com.x.FooActivity/INT_ID=5 opens com.x.FooActivity with params INT_ID=5.
                if (routeParams.length() > 6) {
                    String url = routeParams.substring(6);
                    String className;
                    String params = null;
                    int index = url.indexOf("/");
                    if (index > -1) {
                        className = url.substring(0, index);
                        params = url.substring(index + 1);
                    } else {
                        className = url;
                    }
                    if (!StringUtils.isEmpty(className)) {
                        Intent intent = new Intent();
                        intent.setClassName(context, className);
                        if (!StringUtils.isEmpty(params)) {
                            putRouteParams(intent, params);
                        }
                        context.startActivity(intent);
                        return true;
                    }
                }
            } else if (routeParams.startsWith(METHOD_PREFIX)) {
                // 7 is the length of method/. Example: method/com.x.Foo/refresh/STR_A=b opens
                // com.x.Foo with methodName refresh and params STR_A=b.
                if (routeParams.length() > 7) {
                    String url = routeParams.substring(7);
                    String url1, url2;
                    int index = url.indexOf("/");
                    if (index > -1) {
                        url1 = url.substring(0, index);
                        url2 = url.substring(index + 1);
                    } else {
                        url1 = url;
                        url2 = null;
                    }
                    if (!StringUtils.isEmpty(url1)) {
                        Intent intent = new Intent();
                        intent.setClassName(context, url1);
                        index = url2 == null ? -1 : url2.indexOf("/");
                        String methodName, params = null;
                        if (index > -1) {
                            methodName = url2.substring(0, index);
                            params = url2.substring(index+1);
                        } else {
                            methodName = url2;
                        }
                        // Without a method name the activity is still started, but any params are
                        // dropped.
                        if (!StringUtils.isEmpty(methodName)) {
                            intent.putExtra("methodName", methodName);
                            if (!StringUtils.isEmpty(params)) {
                                putRouteParams(intent, params);
                            }
                        }
                        context.startActivity(intent);
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        // Reached for an unknown prefix, a too-short or empty address, or any exception thrown
        // inside the try.
        return false;
    }
}
