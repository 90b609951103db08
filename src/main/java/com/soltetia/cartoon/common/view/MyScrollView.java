/*
 * A ScrollView with three hooks and two switches. dispatchTouchEvent reports per-move vertical
 * deltas to an OffsetCallback, with lastY 0 meaning no previous point. onScrollChanged reports the
 * new scrollY to an OnScrollListener, and onLayout passes the layout bounds to an
 * OnLayoutListener. setStop(true) stops all interception, and setCanScroll(false) runs the base
 * intercept logic but declines the gesture. computeScrollDeltaToGetChildRectOnScreen returns 0, so
 * focus changes never auto-scroll it.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	public boolean canScroll = true;
	public boolean stopped = false;
	public OffsetCallback offsetCallback;
	public float lastY = 0.0f;
	public OnScrollListener scrollListener;
	public OnLayoutListener layoutListener;

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE: 
			float y = ev.getY();
			// Deltas are computed in dispatchTouchEvent, before any child handles the event, so
			// they are reported even when a child consumes the touch. A move at y 0 only records
			// again.
			if (lastY == 0) {
				lastY = y;
			} else {
				// A previous y of 300 and a current y of 280 give -20, meaning the finger moved
				// up.
				int offset = (int) (y - lastY);
				lastY = y;
				if (offsetCallback != null) {
					offsetCallback.onOffset(offset);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			lastY = 0f;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			lastY = 0f;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public OffsetCallback getmOffsetCallback() {
		return offsetCallback;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (layoutListener != null) {
			layoutListener.onLayoutChanged(changed, l, t, r, b);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (stopped) {
			return false;
		}
		if (canScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// The base call still runs so ScrollView's record of the gesture stays current. The
			// result is dropped, so children keep the touch.
			super.onInterceptTouchEvent(ev);
			return false;
		}
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public boolean getCanScroll() {
		return canScroll;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	@Override
	public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// With 0, the view never scrolls to bring a focused or requested child rectangle into
		// view, for example when a text field inside gains focus.
		return 0;
	}

	public void setStop(boolean stopped) {
		this.stopped = stopped;
	}

	// 回调接口
	public interface OffsetCallback {
		public void onOffset(int offset);
	}
	
	public void setmOffsetCallback(OffsetCallback callback) {
		this.offsetCallback = callback;
	}
	
	public interface OnScrollListener {
        public void onScrolled(int offset);
    }
	
	public interface OnLayoutListener {
	    public void onLayoutChanged(boolean changed, int l, int t, int r,
	                                int b);
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// getScrollY() already holds the new offset here, since the base call has run, so it
		// equals t.
		if (scrollListener != null)
			scrollListener.onScrolled(getScrollY());
	}
	
	public void setmOnLayoutListener(OnLayoutListener listener) {
		this.layoutListener = listener;
	}
}
