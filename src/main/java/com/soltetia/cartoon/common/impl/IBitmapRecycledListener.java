package com.soltetia.cartoon.common.impl;

/**
 * Told when an image view finds that its bitmap was recycled, so the owner can load it again.
 */
public interface IBitmapRecycledListener {

    void onBitmapRecycled();
}
