/*
 * Callback contract that hands over a decoded slice bitmap and, separately, the list of slice
 * rectangles.
 */
package com.soltetia.cartoon.common.image;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface ILoadSliceImageListener {

    void onSliceLoaded(Bitmap bitmap);

    /**
     *
     * @param sliceRects  方快的位置信息
     */
    void onSliceRectsLoaded(ArrayList<int[]> sliceRects);
}
