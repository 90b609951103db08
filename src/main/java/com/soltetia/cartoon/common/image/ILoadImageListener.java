package com.soltetia.cartoon.common.image;

import android.graphics.Bitmap;

/**
 * Result of loading one reader picture: onLoaded with the bitmap, or onFailure with the cause;
 * onCompleted follows either.
 */
public interface ILoadImageListener {

    void onLoaded(Bitmap bitmap);

    void onFailure(Throwable e);

    void onCompleted();
}
