/*
 * A ViewPager that hands horizontal drags to nested ViewPagers and takes over a gesture once its
 * summed horizontal travel exceeds its summed vertical travel. An IllegalArgumentException thrown
 * by the base touch handling is caught and turned into a false result.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
	float xDistance, yDistance, xLast, yLast;
	@Override
	public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Reporting any child pager as scrollable makes the base class leave horizontal drags over
		// that child to the child.
		if(v!=this && v instanceof ViewPager){
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			// The base call runs first so that its own drag tracking sees every event, but its
			// return value is ignored.
			super.onInterceptTouchEvent(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				xDistance = yDistance = 0f;
				xLast = event.getX();
				yLast = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float curX = event.getX();
				final float curY = event.getY();
				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;
				if (xDistance > yDistance) {
					return true;
				}
			}
		} catch (IllegalArgumentException e) {
		}
		return false;

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			return false;
		}

	}
}
