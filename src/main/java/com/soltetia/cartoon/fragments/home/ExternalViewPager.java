/*
 * A ViewPager nested inside another pager that decides, for each touch gesture, which pager
 * handles a horizontal swipe. On ACTION_DOWN it asks the outer pager given to setViewPager not to
 * intercept. Once a move passes 5 pixels toward an edge this pager cannot scroll past, it hands
 * interception back so the outer pager scrolls instead. setScanScroll(false) stops this pager's
 * own paging by making its intercept and touch handlers return false. Without an outer pager,
 * touches are dispatched as in a plain ViewPager.
 */
package com.soltetia.cartoon.fragments.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ExternalViewPager extends ViewPager {

    /**
     * Outer pager that receives the requestDisallowInterceptTouchEvent calls; while it is null,
     * dispatch skips all of this logic.
     */
    private ViewPager viewPager;
    private float mLastMotionX;// 按下时的 X 坐标
    /**
     * Stays true until the current gesture has handed control to the outer pager, so the hand-off
     * happens at most once per gesture.
     */
    private boolean flag = true;
    private boolean isCanScroll = true;// 是否支持滑动

    public ExternalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExternalViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (null == viewPager) {
                return super.dispatchTouchEvent(ev);
            }
            float x = ev.getX();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (flag) {
                        int touchSlop = 5;
                        // A rightward drag of more than 5 pixels from the down point while on the
                        // first page leaves nothing to show on the left, so the outer pager may
                        // take over; for example, a touch down at x=100 that moves to x=106 on
                        // item 0 releases it.
                        if (x - mLastMotionX > touchSlop) {
                            if (getCurrentItem() == 0) {
                                flag = false;
                                viewPager.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        // Same hand-off for a leftward drag on the last page. If getAdapter
                        // returns null here, the exception is caught and the event is reported as
                        // unhandled.
                        if (x - mLastMotionX < -touchSlop) {
                            int count = getAdapter().getCount();
                            if (getCurrentItem() == count - 1) {
                                flag = false;
                                viewPager.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // While scrolling is enabled, each gesture starts with the outer pager blocked
                    // from intercepting, so this pager gets the swipe.
                    viewPager.requestDisallowInterceptTouchEvent(isCanScroll);
                    flag = true;// 复位一下标志位
                    mLastMotionX = x;
                    break;
                case MotionEvent.ACTION_UP:
                    // The end of a gesture returns interception rights to the outer pager.
                    viewPager.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    viewPager.requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, this pager neither intercepts nor consumes touches, so they go to
        // its children or back up to its parents.
        if (isCanScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
