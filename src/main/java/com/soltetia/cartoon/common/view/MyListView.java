/*
 * A ListView that calls onTop when the user keeps dragging down at the top of the list. The caller
 * can then pass the gesture to an outer view. dispatchTouchEvent tracks direction and travel on
 * each move and runs checkAtTop. After two qualifying checks in a row, with a listener set, it
 * fires onTop, clears canScroll so that onTouchEvent ignores touches, and raises topTriggered for
 * the next onInterceptTouchEvent. The scroll-driven check runs only after initScrollListener is
 * called, and setStop(true) makes interception always decline.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.soltetia.cartoon.common.utils.Logger;

public class MyListView extends ListView {
    public IOnTopListener onTopListener;

    public float totalDx;
    public float totalDy;
    public float lastX;
    public float lastY;

    public boolean pullingDown = false;

    /**
     * moved turns true once the gesture travels past a small threshold, and is cleared again on
     * ACTION_DOWN.
     */
    public boolean moved = false;
    /**
     * topCount counts consecutive at-top checks. topTriggered is a one-shot flag that the next
     * interception check consumes.
     */
    public int topCount = 0;
    public boolean topTriggered = false;

    public boolean canScroll = true;
    public boolean stopped = false;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void triggerCheckTop(MyListView listView) {
        listView.checkAtTop();
    }

    public void initScrollListener() {
        this.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A warning is logged on every scroll callback.
                Logger.logWarning("onScroll=======================");
                triggerCheckTop(MyListView.this);
            }
        });
    }

    public final void checkAtTop() {
        try {
            // A null first child throws here, and the catch below turns that into a no-op.
            View firstVisibleItem = this.getChildAt(0);
            int firstItemTop = firstVisibleItem.getTop();
            int position = this.getFirstVisiblePosition();
            // All three conditions must hold: the first position, the first child's top not above
            // the edge, and the finger moving down.
            if (position == 0 && firstItemTop >= 0 && pullingDown) {
                if (onTopListener != null) {
                    // The count moves only when a listener is set. With no listener it neither
                    // grows nor resets.
                    topCount++;
                    if (topCount >= 2) {// fire only on the second consecutive hit at the top
                        topCount = 0;
                        onTopListener.onTop();
                        canScroll = false;
                        topTriggered = true;
                        return;
                    }
                }
            } else {
                // Any check that fails the condition resets the count, so the two hits must be
                // consecutive. Example: at-top pull gives 1, a move up resets to 0, two more pulls
                // give 1 and then 2, which fires.
                topCount = 0;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pullingDown = false;
                totalDy = 0f;
                totalDx = 0f;
                lastY = ev.getY();
                lastX = ev.getX();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                if (lastY - y < 0) {
                    pullingDown = true;
                } else {
                    pullingDown = false;
                }
                checkAtTop();
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // The threshold is more than 20 px of total horizontal or more than 5 px of total
                // vertical travel since the down. Three vertical 2 px steps give 6, so the gesture
                // counts as moved.
                if (totalDx > 20 || totalDy > 5) {
                    moved = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (stopped) {
            return false;
        }

        // The flag is cleared on first use. A downward pull intercepts and takes the gesture from
        // the children. A move in another direction falls back to ListView's own decision. A
        // gesture that has not moved leaves the touch with the children.
        if (topTriggered) {
            topTriggered = false;
            if (pullingDown) {
                return true;
            } else if (moved) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This turns false after onTop fires and stays so until setCanScroll(true) is called.
        if (canScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setStop(boolean stopped) {
        this.stopped = stopped;
    }

    public void setmIOnTopListener(IOnTopListener listener) {
        this.onTopListener = listener;
    }

    public interface IOnTopListener {
        void onTop();
    }
}
