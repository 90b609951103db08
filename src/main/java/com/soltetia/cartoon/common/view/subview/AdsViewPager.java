package com.soltetia.cartoon.common.view.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the banners and section pages. Paging by swipe can be switched off
 * (setScrollable(false)); a listener set with setmIsOnTouch hears when a finger goes down and
 * when it is lifted or the touch is cancelled, so the owner can pause auto-scrolling meanwhile.
 */
public class AdsViewPager extends ViewPager {

    /**
     * Touch events of the pager. Each method has an empty default, so a listener implements the
     * pair it needs: onTouchDown/onTouchUp or onTouchStart/onTouchEnd.
     */
    public interface IisOnTouch {
        default void onTouchDown(boolean isDown) {
        }

        default void onTouchUp(boolean isUp) {
        }

        default void onTouchStart(boolean isOnTouch) {
        }

        default void onTouchEnd(boolean isOnTouch) {
        }
    }

    private boolean scrollable = true;

    private IisOnTouch mIsOnTouch;

    public AdsViewPager(Context context) {
        super(context);
    }

    public AdsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setmIsOnTouch(IisOnTouch isOnTouch) {
        this.mIsOnTouch = isOnTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsOnTouch != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mIsOnTouch.onTouchDown(true);
                    mIsOnTouch.onTouchStart(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsOnTouch.onTouchUp(true);
                    mIsOnTouch.onTouchEnd(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // pointer index out of range on multi-touch
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
