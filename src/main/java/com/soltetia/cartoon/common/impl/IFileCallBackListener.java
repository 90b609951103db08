package com.soltetia.cartoon.common.impl;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told when a local picture file was decoded for the image view that asked for it.
 */
public interface IFileCallBackListener {

    void onImageLoaded(ImageView imageView, Bitmap bitmap);
}
