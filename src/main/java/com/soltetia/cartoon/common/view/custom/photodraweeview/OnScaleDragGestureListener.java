package com.soltetia.cartoon.common.view.custom.photodraweeview;

/**
 * Gestures ScaleDragDetector reports: a one-finger drag by (dx, dy), a fling from (startX, startY)
 * with the velocity the drawee should move at, a pinch by scaleFactor around (focusX, focusY), and
 * the end of a pinch.
 */
public interface OnScaleDragGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
