package com.soltetia.cartoon.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uris for the camera and crop results, and their removal once they are no longer needed.
 */
public class UriUtil {

    /**
     * A file in the app's cache folder (external when there is one) named prefix + current time +
     * ".jpg".
     */
    public static File createCacheImageFile(Context context, String prefix) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Output uri for cropping sourceUri: a new file uri in the cache folder (uCrop writes its result
     * to the path of a file uri).
     */
    public static Uri createCropUri(Context context, Uri sourceUri) {
        Uri uri = Uri.fromFile(createCacheImageFile(context, "crop_"));
        Logger.logDebug("createCropUri, source: " + sourceUri + ", output: " + uri);
        return uri;
    }

    /**
     * Deletes what uri points at: the file of a file uri, or the row of a content uri. A null uri
     * is ignored; failures are only logged.
     */
    public static void deleteUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        try {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                if (uri.getPath() != null) {
                    new File(uri.getPath()).delete();
                }
            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                context.getContentResolver().delete(uri, null, null);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
    }
}
