package com.soltetia.cartoon.common.view.LargerImageView;

import android.graphics.Bitmap;

/**
 * The image a LargerImageView shows: a decoded bitmap.
 */
public final class ImageSource {

    private final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A source showing the given bitmap; the view draws it as long as it is not recycled. */
    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
