package com.soltetia.cartoon.common.view.read;

/**
 * Direction of a vertical fling on a zoomable page, as reported to
 * PhotoViewAttacher.OnPhotoGestureListener: UP_WARD turns to the previous page, DOWN_WARD to the
 * next.
 */
public enum Gesture {
    UP_WARD,
    DOWN_WARD
}
