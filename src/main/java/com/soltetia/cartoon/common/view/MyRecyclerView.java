/*
 * A RecyclerView that reports vertical finger movement between consecutive move events to an
 * OffsetCallback, while scrolling itself as usual. mDownY of 0 means no previous point: the first
 * move only records y, and each later move reports the difference from the last one. Up, cancel
 * and outside events reset it for the next gesture.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
	private OffsetCallback mOffsetCallback;
	float mDownY = 0f;
	
	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyRecyclerView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Nothing is reset on the down, so the gesture's first move only records its y.
			break;
		case MotionEvent.ACTION_MOVE: 
			float y = ev.getY();
			// A real move at exactly y 0 looks the same as no previous point, so the next move
			// only records again.
			if (mDownY == 0) {
				mDownY = y;
			} else {
				// Positive means the finger moved down. A previous y of 200 and a current y of 215
				// give 15. The int cast truncates toward zero, so 0.7 becomes 0.
				int offset = (int) (y-mDownY);
				mDownY = y;
				if (mOffsetCallback != null) {
					mOffsetCallback.onOffset(offset);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			mDownY = 0f;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			mDownY = 0f;
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	public void setmOffsetCallback(OffsetCallback callback) {
		this.mOffsetCallback = callback;
	}
	
	public interface OffsetCallback {
		public void onOffset(int offset);
	}
}
