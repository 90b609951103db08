/*
 * A header/footer grid that calls onTop when the user drags downward while the first item sits
 * fully at the top. This lets an outer container take over the gesture. dispatchTouchEvent records
 * the drag direction on each move and runs checkAtTop. The scroll listener installed by every
 * constructor runs the same check on each scroll. When the check fires with a listener set,
 * canScroll is cleared, and onTouchEvent then refuses touches until setCanScroll(true) is called.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

public class MangaDetailGridView extends GridViewWithHeaderAndFooter {
    /**
     * canScroll starts false, so the grid ignores touch events until a caller enables it.
     */
    public boolean canScroll = false;
    public boolean pullingDown = false;
    public float lastX;
    public float lastY;
    public float totalDx;
    public float totalDy;

    public IOnTopListener onTopListener;

    public MangaDetailGridView(Context context) {
        super(context);
        initScrollListener();
    }

    public MangaDetailGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public MangaDetailGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    public static void triggerCheckTop(MangaDetailGridView gridView) {
        gridView.checkAtTop();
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
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // A negative difference means the finger moved down the screen. For example, lastY
                // 100 and y 130 give -30, so pullingDown is set.
                if (lastY - y < 0) {
                    pullingDown = true;
                } else {
                    pullingDown = false;
                }
                // The check runs after pullingDown is updated for this move but before lastX and
                // lastY move on.
                checkAtTop();
                // Travel adds up as absolute distance since ACTION_DOWN. A move of +10 then -10
                // gives 20, not 0.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // On every move, passing false clears any earlier request to block the parent, so
                // the parent may intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void initScrollListener() {
        this.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                triggerCheckTop(MangaDetailGridView.this);
            }
        });
    }

    public final void checkAtTop() {
        try {
            // getChildAt(0) is null when nothing is laid out. The resulting NullPointerException
            // is caught below, and the check then does nothing.
            View firstVisibleItem = this.getChildAt(0);
            int firstItemTop = firstVisibleItem.getTop();
            int position = this.getFirstVisiblePosition();
            if (position == 0) {
                // A negative top means the first item is partly scrolled above the edge, so the
                // grid is not yet at its top.
                if (firstItemTop < 0) {
                    return;
                }
                if (pullingDown) {
                    if (onTopListener != null) {
                        onTopListener.onTop();
                        // canScroll is cleared only when a listener exists. Without a listener, a
                        // pull at the top changes nothing.
                        canScroll = false;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setmIOnTopListener(IOnTopListener listener) {
        this.onTopListener = listener;
    }

    public interface IOnTopListener {
        void onTop();
    }
}
