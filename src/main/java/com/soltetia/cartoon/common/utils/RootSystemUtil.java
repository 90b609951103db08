/*
 * Keeps a shared root status code that starts as unknown, and asks the system to uninstall a named
 * package.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Root相关工具类
 */
public class RootSystemUtil {
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_NOT_ROOTED = 0;
    public static final int STATUS_ROOTED = 1;

    public static int rootStatus = STATUS_UNKNOWN;

    public static boolean checkRoot() {
        rootStatus = STATUS_NOT_ROOTED;
        return rootStatus == STATUS_ROOTED;
    }

    public static boolean isRootPath(String suPath) {
        return false;
    }

    /**
     * Fires ACTION_DELETE for package:<name>, so the system shows its own uninstall confirmation
     * and nothing is removed until the user accepts.
     */
    public static void uninstallPackage(Context context, String oldVersionPackageName) {
        Uri packageURI = Uri.parse("package:" + oldVersionPackageName);
        //通过卸载的方式卸载老版本
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
    }
}
