/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on an
 * OnScaleDragGestureListener. onTouchEvent first feeds each event to a ScaleGestureDetector, whose
 * callbacks arrive through onScale and onScaleEnd. It then calls updateActivePointer and
 * processTouchAction in that order, so coordinates are always read from the finger chosen for this
 * event. The two methods share lastTouchX/lastTouchY, the dragging flag and a VelocityTracker that
 * exists from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
 */
package com.soltetia.cartoon.common.view.custom.photodraweeview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

public class ScaleDragDetector implements ScaleGestureDetector.OnScaleGestureListener {

	public static final int INVALID_POINTER_ID = -1;
	public final ScaleGestureDetector scaleDetector;
	public final float minimumFlingVelocity;
	public final float touchSlop;
	public final OnScaleDragGestureListener listener;
	public VelocityTracker velocityTracker;
	public boolean dragging;

	public float lastTouchX;
	public float lastTouchY;
	/**
	 * Id of the finger whose coordinates drive dragging, or INVALID_POINTER_ID when no finger is
	 * down; activePointerIndex holds its index within the current event and is recomputed for
	 * every event.
	 */
	public int activePointerId = INVALID_POINTER_ID;
	public int activePointerIndex = 0;

	public ScaleDragDetector(Context context, OnScaleDragGestureListener listener) {
		scaleDetector = new ScaleGestureDetector(context, this);
		this.listener = listener;
		ViewConfiguration config = ViewConfiguration.get(context);
		minimumFlingVelocity = config.getScaledMinimumFlingVelocity();
		touchSlop = config.getScaledTouchSlop();
	}

	/**
	 * Reads the active finger's x; if looking up that index throws, the first pointer's x is used
	 * instead so a drag never fails on a stale index.
	 */
	public final float getActiveX(MotionEvent ev) {
		try {
			return MotionEventCompat.getX(ev, activePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	public final float getActiveY(MotionEvent ev) {
		try {
			return MotionEventCompat.getY(ev, activePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}

	public boolean isDragging() {
		return dragging;
	}

	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	/**
	 * Must run before processTouchAction for the same event, because it picks the pointer index
	 * that getActiveX/getActiveY read.
	 */
	public final void updateActivePointer(int action, MotionEvent ev) {
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = INVALID_POINTER_ID;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				final int pointerIndex = MotionEventCompat.getActionIndex(ev);
				final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

				if (pointerId == activePointerId) {
					// When the tracked finger lifts, tracking moves to another finger: lifting
					// index 0 hands over to index 1, any other index hands over to 0. lastTouchX/Y
					// are reset to the new finger so the next move does not produce a jump.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
					lastTouchX = MotionEventCompat.getX(ev, newPointerIndex);
					lastTouchY = MotionEventCompat.getY(ev, newPointerIndex);
				}

				break;
		}

		// The active id, or 0 when none is active, is mapped to its index in this event.
		int pointerIndex = activePointerId != INVALID_POINTER_ID ? activePointerId : 0;

		activePointerIndex = MotionEventCompat.findPointerIndex(ev, pointerIndex);
	}

	public final void processTouchAction(int action, MotionEvent ev) {
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
				}

				lastTouchX = getActiveX(ev);
				lastTouchY = getActiveY(ev);
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {

				final float x = getActiveX(ev);
				final float y = getActiveY(ev);
				final float dx = x - lastTouchX, dy = y - lastTouchY;

				if (!dragging) {
					// lastTouch is not updated before dragging starts, so the distance is measured
					// from the down point: with touchSlop 8, a move of dx=3, dy=4 gives 5 and is
					// ignored, while a later total of dx=6, dy=8 gives 10 and starts the drag.
					dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				}

				if (dragging) {
					listener.onDrag(dx, dy);
					lastTouchX = x;
					lastTouchY = y;

					if (velocityTracker != null) {
						velocityTracker.addMovement(ev);
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				// Recycle Velocity Tracker
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}

			case MotionEvent.ACTION_UP: {

				if (dragging) {
					if (velocityTracker != null) {
						lastTouchX = getActiveX(ev);
						lastTouchY = getActiveY(ev);

						// Compute velocity in pixels per second
						velocityTracker.addMovement(ev);
						// Units of 1000 give pixels per second, the same unit as
						// minimumFlingVelocity.
						velocityTracker.computeCurrentVelocity(1000);

						final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

						// If the velocity is at least minVelocity, perform
						// a fling
						if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity)) {
							// Both velocities are negated before being passed on; a finger moving
							// right at 1200 px/s is reported as vX = -1200.
							listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
						}
					}
				}

				// Recycle Velocity Tracker
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// Scale detection sees every event first, so pinch callbacks fire before any drag
		// handling; returning true keeps the whole gesture coming to this detector.
		scaleDetector.onTouchEvent(ev);
		final int action = MotionEventCompat.getActionMasked(ev);
		updateActivePointer(action, ev);
		processTouchAction(action, ev);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		final float scaleFactor = detector.getScaleFactor();

		// Returning false drops this step without calling the listener, so a NaN or infinite
		// factor never reaches it.
		if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
			return false;
		}

		listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		listener.onScaleEnd();
	}

}
