/*
 * Writes download-module messages to logcat under TAG, only while Logger.enabled is set.
 */
package com.soltetia.cartoon.module.download;

import android.util.Log;

import com.soltetia.cartoon.common.utils.Logger;

/*****************
 * 下载模块的日志，与 Logger 共用一个开关：Logger.setDebugEnabled(true) 之前不输出
 **************/
public class DownloadLogger {
    public static final String TAG = "DownloadLogger";

    public static void debug(String msg) {
        if (Logger.enabled) {
            // String.valueOf turns a null msg into the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (Logger.enabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
