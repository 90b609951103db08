/*
 * Crops each decoded image to one fixed rectangle as a Fresco postprocessor. The rectangle is set
 * once in the constructor. process copies that region of the source bitmap through the pipeline's
 * bitmap factory, keeps the source pixel config, and hands back a reference the caller owns.
 */
package com.soltetia.cartoon.common.factory;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * 图片行的裁剪
 */
public class CutProcess extends BasePostprocessor {


    /**
     * Left and top edges of the crop in source pixels; together with cropWidth and cropHeight the
     * rectangle must fit inside the source bitmap.
     */
    public final int cropX;
    public final int cropY;
    public final int cropWidth;
    public final int cropHeight;

    public CutProcess(int cropX, int cropY, int cropWidth, int cropHeight) {
        this.cropX = cropX;
        this.cropY = cropY;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
    }

    @Override
    public String getName() {
        return "cutProcessPostprocessor";
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        Bitmap.Config sourceConfig = sourceBitmap.getConfig();
        // getConfig returns null for bitmaps whose format has no public config, so the pipeline's
        // fallback config is used instead.
        if (sourceConfig == null) {
            sourceConfig = BasePostprocessor.FALLBACK_BITMAP_CONFIGURATION;
        }
        CloseableReference<Bitmap> bitmapRef =
                bitmapFactory.createBitmap(sourceBitmap, cropX, cropY, cropWidth, cropHeight, sourceConfig);
        // Cloning and then closing the factory's reference leaves the caller one reference of its
        // own and drops this method's hold, so the bitmap is freed once the caller closes it.
        try {
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            CloseableReference.closeSafely(bitmapRef);
        }
    }
}
