package com.soltetia.cartoon.common.third;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics through the analytics SDK: each screen reports its start when shown and its end
 * when left, under its page name.
 */
public class StatisticsUtil {

    public static void onPageStart(Context context, String pageName) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public static void onPageEnd(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }
}
