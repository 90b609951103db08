package com.seldenix.ssp.ad.storage;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** Where SdkRequester keeps the ad files it downloads: a folder in the app's cache. */
public final class CacheDirs {
    private static final String DIR_NAME = "ssp_download";

    private CacheDirs() {
    }

    /** The download folder's path (in the external cache where there is one), or null without a context. */
    public static String getCacheDir() {
        Context context = Utils.getApp();
        if (context == null) {
            return null;
        }
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return base == null ? null : new File(base, DIR_NAME).getAbsolutePath();
    }
}
