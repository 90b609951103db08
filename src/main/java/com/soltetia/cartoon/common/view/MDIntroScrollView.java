/*
 * A ScrollView that calls IOnTopListener.onTop when the view is scrolled to its top while the
 * finger is moving downward. dispatchTouchEvent records the drag direction before handing the
 * event on, and both touch moves and scroll changes run the top check. Because pullingDown keeps
 * its last value between events, a scroll that reaches the top after a downward drag also triggers
 * the callback.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MDIntroScrollView extends ScrollView {

    public boolean pullingDown;
    public float lastX;
    public float lastY;
    public float totalDx;
    public float totalDy;

    public IOnTopListener topListener;

    public MDIntroScrollView(Context context) {
        this(context, null);
    }

    public MDIntroScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MDIntroScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pullingDown = false;
    }

    public final void notifyIfAtTop() {
        try {
            // getScrollY of 0 or less counts as the top.
            if (getScrollY() <= 0 && pullingDown) {
                if (topListener != null) {
                    topListener.onTop();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts as not pulling down, with its distance totals reset.
                pullingDown = false;
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                float dy = lastY - curY;
                // Screen y grows downward, so a negative dy means the finger moved down. For
                // example, lastY 200 and curY 230 give dy -30. A dy of 0 counts as not pulling.
                if (dy < 0) {
                    pullingDown = true;
                } else {
                    pullingDown = false;
                }
                notifyIfAtTop();
                // The totals add up the absolute distance moved on each axis since the last
                // ACTION_DOWN.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Called on every move, this lets the parent intercept the gesture again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // The bookkeeping runs before super, so the state is already updated when the scroll
        // caused by this event reaches onScrollChanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyIfAtTop();
    }

    public void setmIOnTopListener(IOnTopListener listener) {
        this.topListener = listener;
    }

    public interface IOnTopListener {
        void onTop();
    }
}
