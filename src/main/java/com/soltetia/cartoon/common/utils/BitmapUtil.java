package com.soltetia.cartoon.common.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Bitmap helpers: rotation, and a blurred image loaded into a drawee view.
 */
public class BitmapUtil {

    /**
     * The bitmap turned clockwise by degree; the source is recycled when a new bitmap was made.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Loads url into draweeView blurred with a box blur of blurRadius px run iterations times.
     */
    public static void loadBlur(SimpleDraweeView draweeView, String url, int iterations, int blurRadius) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils.nullToEmpty(url)))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                .build();
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(request)
                .build());
    }
}
