package com.soltetia.cartoon.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Bitmap scaling, compression to a size limit and to a stream, and Base64 images.
 */
public class ImageTools {

    /**
     * The bitmap scaled to width x height.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap JPEG-compressed at falling quality (100, 90, ... 10) until it takes at most maxBytes,
     * decoded again; when savePath is not empty the compressed bytes are also written there.
     * Returns null when it cannot be compressed.
     */
    public static Bitmap compressImage(Bitmap bitmap, int maxBytes, String savePath) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        if (!TextUtils.isEmpty(savePath)) {
            try (FileOutputStream fos = new FileOutputStream(savePath)) {
                fos.write(bytes);
            } catch (Exception e) {
                Logger.logErrorException(e);
            }
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The bitmap as JPEG bytes of the given quality, to be read as a stream; null for a missing
     * bitmap.
     */
    public static InputStream bitmapToInputStream(Bitmap bitmap, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * A drawable of a Base64 encoded image (a "data:image/...;base64," prefix is allowed); null when
     * it cannot be decoded.
     */
    public static Drawable toDrawable(String base64Image) {
        if (TextUtils.isEmpty(base64Image)) {
            return null;
        }
        try {
            String data = base64Image;
            int comma = data.indexOf(',');
            if (data.startsWith("data:") && comma >= 0) {
                data = data.substring(comma + 1);
            }
            byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return null;
            }
            return new BitmapDrawable(Resources.getSystem(), bitmap);
        } catch (Exception e) {
            Logger.logErrorException(e);
            return null;
        }
    }
}
