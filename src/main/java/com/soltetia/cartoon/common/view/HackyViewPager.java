/*
 * ViewPager whose paging by touch can be switched off. While isLocked is true, both touch hooks
 * return false, so swipes are neither intercepted nor handled. synLocked locks at once and posts a
 * Runnable that unlocks after delay_time milliseconds.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可锁定左右滑的ViewPager
 */
public class HackyViewPager extends ViewPager {


    private int delay_time = 1000;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Short-circuits so the superclass never sees the event while locked; any exception
            // thrown by the superclass is caught and reported as not handled.
            return !isLocked && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return !isLocked && super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 是否锁定
     */
    private boolean isLocked = false;

    /**
     * Static form of setLocked; the delayed unlock in synLocked goes through it.
     */
    public static void setLockState(HackyViewPager viewPager, boolean isLocked) {
        viewPager.isLocked = isLocked;

    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }

    public void toggleLock() {
        isLocked = isLocked ? false : true;
    }


    public int getDelay_time() {
        return delay_time;
    }

    public boolean isLocked() {
        return isLocked;
    }


    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    /**
     * 立即锁定，delay_time 毫秒后解锁
     */
    public void synLocked() {
        isLocked = true;
        // The Runnable runs on the view's message queue; each call to synLocked posts its own
        // unlock, so an earlier call's unlock can fire before a later call's delay has passed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setLockState(HackyViewPager.this, false);
            }
        }, delay_time);
    }

}
