/*
 * Turns an image URI picked from a gallery into one the app can use. resolvePickedUri passes most
 * URIs straight to the callback. For URIs from the Google Photos content provider, it copies the
 * image on a background thread into a timestamp-named file in the app cache, through
 * copyImageToCache and copyStream. It then delivers a FileProvider URI on the UI thread, or null
 * if the copy failed.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gallery获取图片的工具类
 */

public class PickImageUtil {

    public interface UriCallback {
        void onUriResolved(Uri uri);
    }

    public static void copyStreamToFile(InputStream inputStream, String path) {
        copyStream(inputStream, path);
    }

    private static boolean copyStream(InputStream inputStream, String path) {
        Logger.logDebug("copy image begin...");
        boolean ok = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
                fos.flush();
            }
            ok = true;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
                // The input stream is closed here as well, so callers hand over ownership of it.
                if (null != inputStream) {
                    inputStream.close();
                }
                Logger.logDebug("copy image end...");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // True only when the whole stream was copied without an exception.
        return ok;
    }

    public static Uri copyImageToCache(Context context, Uri uri) {
        // The file is named with the current time in milliseconds plus .jpg, whatever the source
        // image format is.
        String fileName = System.currentTimeMillis() + ".jpg";
        String cacheDir;
        // The external cache is used when external storage is mounted; otherwise the internal
        // cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir().getAbsolutePath();
        } else {
            cacheDir = context.getCacheDir().getAbsolutePath();
        }
        String filePath = cacheDir + File.separator + fileName;
        Uri ret = null;
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            if (!PickImageUtil.copyStream(is, filePath)) {
                return null;
            }
            // The authority is the package name plus .fileprovider and must match the FileProvider
            // declared for the app.
            ret = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(cacheDir, fileName));
            Logger.logDebug("pick image uri===> " + ret.toString());
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        return ret;
    }

    public static void resolvePickedUri(Activity activity, Uri uri, UriCallback callback) {
        // Only Google Photos content URIs are copied; all other URIs are passed back unchanged on
        // the calling thread.
        if (uri.toString().startsWith("content://com.google.android.apps.photos.contentprovider")) {
            new Thread(() -> {
                Uri u = copyImageToCache(activity, uri);
                // The callback runs on the UI thread and receives null when the copy failed.
                activity.runOnUiThread(() -> callback.onUriResolved(u));
            }).start();
        } else {
            callback.onUriResolved(uri);
        }
    }
}
