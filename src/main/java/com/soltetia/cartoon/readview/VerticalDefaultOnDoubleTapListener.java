/*
 * Turns double taps into zoom steps and single taps into touch-mode events for a VerticalReadView.
 * A double tap on the tap point moves a scale below medium up to medium and a scale from medium up
 * to maximum; at maximum it goes back to minimum. A single tap is first mapped into content
 * coordinates and offered to the view's item listener through onLoadCheck. Only when that returns
 * false is the screen split into a 3x3 grid to pick left, right or centre. Every handler returns
 * false when no view is set.
 */
package com.soltetia.cartoon.readview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;

/**
 * 单击，双击监听
 *
 */
public class VerticalDefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public VerticalReadView readView;

    public VerticalDefaultOnDoubleTapListener(VerticalReadView dragZoomView) {
        setReadView(dragZoomView);
    }

    public void setReadView(VerticalReadView dragZoomView) {
        readView = dragZoomView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (readView == null) {
            return false;
        }
        try {
            float scale = readView.getScale();
            float x = e.getX();
            float y = e.getY();

            if (scale < readView.getMediumScale()) {// 双击后变中间倍数
                readView.zoomTo(readView.getMediumScale(), x, y, true);
            } else if (scale >= readView.getMediumScale() && scale < readView.getMaximumScale()) {
                readView.zoomTo(readView.getMaximumScale(), x, y, true);// 双击后变最大倍数
            } else {
                readView.zoomTo(readView.getMinimumScale(), x, y, true);// 双击后变最小倍数
            }
        } catch (ArrayIndexOutOfBoundsException e1) {

        }

        // Returns true even if zooming threw, so the gesture detector treats the double tap as
        // consumed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if(readView==null){
            return false;
        }
        if (readView.getCurItemListener() != null) {
            // Screen position plus scroll offset, divided by the current scale, gives content
            // coordinates; getChildIndexAt fills location, which is passed on with the index.
            int col = (int) ((e.getX() + readView.getHorizontalOffset()) / readView.delayLoad.getScale3());
            int row = (int) ((e.getY() + readView.delayLoad.getOffset()) / readView.delayLoad.getScale3());
            int[] location = new int[2];
            int index = readView.getChildIndexAt(col, row, location);
            if (!readView.getCurItemListener().onLoadCheck(index, location[0], location[1])) {
                int wid = ManhuarenApplication.getScreenWidth();
                int he = ManhuarenApplication.getScreenHeight();
                // In horizontal mode without isAllowedFourth, a taller-than-wide size is swapped
                // so the grid below uses the longer side as its width.
                if (readView.isHorizontal() && !AppUtil.isAllowedFourth() && he > wid) {
                    int tempWid = he;
                    he = wid;
                    wid = tempWid;
                }
                int unitX = wid / 3;
                int unitY = he / 3;
                // Because && binds tighter than ||, left is the whole left column plus the top
                // cell of the middle column; on 1080x1920 (unitX 360, unitY 640), a tap at (500,
                // 300) is LEFT, (500, 1500) is RIGHT and (500, 1000) is CENTER.
                if (e.getX() < unitX || e.getX() < unitX * 2 && e.getY() < unitY) {
                    readView.getCurItemListener().onTouchModeChanged(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_LEFT);
                } else if (e.getX() > unitX * 2 || e.getX() > unitX && e.getY() > unitY * 2) {
                    readView.getCurItemListener().onTouchModeChanged(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_RIGHT);
                } else if (e.getY() > unitY && e.getY() < unitY * 2) {//中间区域
                    readView.getCurItemListener().onTouchModeChanged(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_CENTER);
                } else {
                    readView.getCurItemListener().onTouchModeChanged(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_CENTER);
                }
            }
        }
        // Returns false even after dispatching a touch mode.
        return false;
    }
}
