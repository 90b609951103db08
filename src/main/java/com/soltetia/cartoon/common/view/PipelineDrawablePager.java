package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the image viewer, whose pages are zoomable drawee views. A multi-touch zoom can
 * make ViewPager's intercept throw "pointerIndex out of range"; such events are dropped.
 */
public class PipelineDrawablePager extends ViewPager {

    public PipelineDrawablePager(Context context) {
        super(context);
    }

    public PipelineDrawablePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
