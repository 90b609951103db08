/*
 * Ends the process when the app is built as debuggable, a Java debugger is attached, or the
 * process is being traced. startDebugGuard returns early once the volatile initialized flag is
 * set. Otherwise it checks the manifest debuggable flag straight away, then starts a background
 * thread that checks Debug.isDebuggerConnected and the TracerPid line of /proc/<pid>/status every
 * second.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * 反调试工具类：可调试包、连接调试器或进程被跟踪时退出应用
 */
public class DebugUtils {
    public static volatile boolean initialized;

    public static void startDebugGuard(final Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        if (isDebuggable(context)) {
            // System.exit(0) ends the whole process with status 0, so nothing after this call
            // runs.
            exitApp();
        }
        // 每秒检查一次调试器和跟踪状态
        new Thread(() -> {
            while (true) {
                try {
                    // Sleeping first means the first check happens one second after start; an
                    // interrupt skips only that round and the loop continues.
                    Thread.sleep(1000L);
                    if (Debug.isDebuggerConnected()) {
                        exitApp();
                    }
                    if (isTraced()) {
                        exitApp();
                    }
                } catch (InterruptedException e) {
                }
            }
        }, "sgt").start();
    }

    public static void exitApp() {
        System.exit(0);
    }

    /**
     * 是否为可调试包
     */
    public static boolean isDebuggable(Context context) {
        try {
            //获取该app的ApplicationInfo对象
            ApplicationInfo appInfo = context.getApplicationInfo();
            //debug权限
            return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        // Reached when reading ApplicationInfo throws; such a failure counts as not debuggable.
        return false;
    }

    /**
     * 读取 /proc/pid/status 中的 TracerPid，不为0表示进程被跟踪
     */
    public static boolean isTraced() {
        String path = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(new File(path)));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    // A line such as "TracerPid:\t1234" splits into two parts, and a nonzero
                    // trimmed number means a tracer is attached; 0 means none.
                    String[] substrs = line.split(":");
                    if (substrs.length == 2
                            && Integer.parseInt(substrs[1].trim()) != 0) {
                        Logger.logWarning("app is under traced");
                        return true;
                    }
                }
            }
            reader.close();
            return false;
        } catch (Exception e) {
        }
        // Reached when the status file cannot be read or the number does not parse; both count as
        // not traced.
        return false;
    }
}
