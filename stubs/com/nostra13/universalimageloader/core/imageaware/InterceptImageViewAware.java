package com.nostra13.universalimageloader.core.imageaware;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.BandImageSize;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.InterceptScaleType;

/**
 * Stands for the reader fork's ImageViewAware(view, LEFT/RIGHT/ANY_INTERCEPT) and its
 * ImageLoader display of a region: the served 1.9.5 ImageViewAware, which sets into the view only
 * the left half, the right half, or the band topY..bottomY of the loaded page.
 */
public class InterceptImageViewAware extends ImageViewAware {
    private final InterceptScaleType interceptType;
    private ImageSize targetSize;

    public InterceptImageViewAware(ImageView imageView, InterceptScaleType interceptType) {
        super(imageView);
        this.interceptType = interceptType;
    }

    /**
     * Loads url at targetSize into aware. An InterceptImageViewAware shows only its region; a band
     * is read from a BandImageSize, given in the page's own pixels.
     */
    public static void display(ImageLoader loader, ImageViewAware aware, ImageSize targetSize, String url) {
        if (aware instanceof InterceptImageViewAware) {
            ((InterceptImageViewAware) aware).targetSize = targetSize;
        }
        loader.displayImage(url, aware, null, targetSize, null, null);
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        super.setImageBitmapInto(cut(bitmap), view);
    }

    private Bitmap cut(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int middle = width / 2;
        switch (interceptType) {
            case LEFT_INTERCEPT:
                return middle > 0 ? Bitmap.createBitmap(bitmap, 0, 0, middle, height) : bitmap;
            case RIGHT_INTERCEPT:
                return middle > 0 ? Bitmap.createBitmap(bitmap, middle, 0, middle, height) : bitmap;
            default:
                if (!(targetSize instanceof BandImageSize) || targetSize.getHeight() <= 0) {
                    return bitmap;
                }
                BandImageSize band = (BandImageSize) targetSize;
                // The band is given in the page's pixels; the decoded bitmap may be sampled down.
                float ratio = height / (float) band.getHeight();
                int top = Math.max(0, Math.min(height, Math.round(band.getTopY() * ratio)));
                int bottom = Math.max(0, Math.min(height, Math.round(band.getBottomY() * ratio)));
                return bottom > top ? Bitmap.createBitmap(bitmap, 0, top, width, bottom - top) : bitmap;
        }
    }
}
