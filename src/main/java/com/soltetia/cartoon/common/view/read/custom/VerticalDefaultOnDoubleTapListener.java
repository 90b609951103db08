/*
 * Handles taps on the vertical reader view. A double tap steps the zoom up to medium, then to
 * maximum, then back to minimum, centred on the tap point. A confirmed single tap works only when
 * an item listener is set. It converts the tap into content coordinates, finds the page under it
 * and offers it to onItemSelected. If that returns false, the tap is classed by screen third as
 * left, centre or right.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;

public class VerticalDefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public VerticalReadView readView;

    public VerticalDefaultOnDoubleTapListener(VerticalReadView readView) {
        setReadView(readView);
    }

    public void setReadView(VerticalReadView readView) {
        this.readView = readView;
    }


    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Without a bound view the tap is reported unhandled.
        if (readView == null)
            return false;
        try {
            float scale = readView.getScale();
            float x = e.getX();
            float y = e.getY();
            // With, say, scales 1, 1.75 and 3: at 1 the view zooms to 1.75, at 2 it zooms to 3,
            // and at 3 it goes back to 1.
            if (scale < readView.getMediumScale()) {
                readView.zoomTo(readView.getMediumScale(), x, y, true);
            } else if (scale >= readView.getMediumScale() && scale < readView.getMaximumScale()) {
                readView.zoomTo(readView.getMaximumScale(), x, y, true);
            } else {
                readView.zoomTo(readView.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e2) {
        }
        // Returns true even when zoomTo threw the caught index exception, so the detector always
        // treats the double tap as consumed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (readView == null)
            return false;
        if (readView.getCurItemListener() != null) {
            int pager_index, temp, width, height;
            // In landscape the screen size is used, and the two values are swapped if needed so
            // width is the longer side.
            width = ManhuarenApplication.getScreenWidth();
            height = ManhuarenApplication.getScreenHeight();
            if (readView.isHorizontalScreen()) {
                AppUtil.isAllowedFourth();

                if (height > width) {
                    temp = width;
                    width = height;
                    height = temp;
                }
            } else {
                // In portrait the application's getWidth/getHeight values are used rather than the
                // screen-size getters.
                width = ManhuarenApplication.getWidth();
                height = ManhuarenApplication.getHeight();
            }

            // Raw coordinates are relative to the screen, which is why the thirds below are
            // measured against the screen width.
            float X = e.getRawX();
            float Y = e.getRawY();

            //判断左右中
            Y += readView.mDelayLoad.getOffset();
            // Y is shifted by the view's offset and divided by its scale to get an unscaled
            // content position; raw 300 with offset 500 and scale 2 gives 400. X is passed on
            // unconverted.
            Y /= readView.mDelayLoad.getScale2();
            // Filled by getChildIndexAt and forwarded unchanged to onItemSelected.
            int[] ints = new int[2];
            pager_index = readView.getChildIndexAt((int) e.getRawX(), (int) Y, ints);

            if (!readView.getCurItemListener().onItemSelected(pager_index, ints[0], ints[1])) {
                // Integer thirds: with a width of 1080, X below 360 is left, X above 720 is right,
                // and anything else is centre.
                if (X < width / 3) {
                    readView.getCurItemListener().onTouchMode(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_LEFT);
                } else if (X > width / 3 * 2) {
                    readView.getCurItemListener().onTouchMode(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_RIGHT);
                } else {
                    readView.getCurItemListener().onTouchMode(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_CENTER);
                }
            }
        }

        // Returns false in every case, so a single tap is never reported as consumed.
        return false;
    }
}
