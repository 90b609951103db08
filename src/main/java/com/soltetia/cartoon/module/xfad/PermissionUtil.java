/*
 * Asks the package manager whether this app's own package holds the given permission, returning
 * true only for PERMISSION_GRANTED.
 */
package com.soltetia.cartoon.module.xfad;

import android.content.pm.PackageManager;

import com.soltetia.cartoon.base.ManhuarenApplication;

public class PermissionUtil {

    public static boolean hasPermission(String permission) {
        return ManhuarenApplication.getInstance().getPackageManager()
                .checkPermission(permission,
                        ManhuarenApplication.getInstance().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}
