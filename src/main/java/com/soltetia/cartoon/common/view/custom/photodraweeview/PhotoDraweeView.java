/*
 * Every gesture ends as a change to one shared Matrix that onDraw applies over the drawee's fitted
 * drawing. ScaleDragDetector turns touches into onDrag, onScale, onScaleEnd and onFling calls, a
 * GestureDetector handles taps and long presses, and an OverScroller drives flings frame by frame
 * through computeScroll. After each change, checkBounds measures the image through getDisplayRect
 * and shifts it back into place, using the whole padded content area until update gives the image
 * size.
 */
package com.soltetia.cartoon.common.view.custom.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco drawee that can be pinched, dragged, flung and double-tapped to zoom, for the reader's
 * pages and the picture gallery. The image is drawn fitted in the view; once its size is known
 * (update), the zoom keeps its edges from leaving the view. A single tap goes to the
 * OnViewTapListener. While the image is zoomed in and not at a side edge, the parent (a pager) is
 * kept from taking the drag.
 */
public class PhotoDraweeView extends SimpleDraweeView implements OnScaleDragGestureListener {

    /**
     * Zoom levels as multiples of the fitted size: zoomBy clamps every zoom to 1..3, and a double
     * tap cycles through all three.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    /**
     * Reused by each getDisplayRect call, so a returned rect is overwritten by the next call.
     */
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private ScaleDragDetector scaleDragDetector;
    private GestureDetector gestureDetector;
    private OverScroller scroller;
    private OnViewTapListener onViewTapListener;
    private int imageWidth = -1;
    private int imageHeight = -1;

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context);
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleDragDetector = new ScaleDragDetector(context, this);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                    return true;
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Example: at 1 the target is 1.75; at 1.75 it is 3, a factor of about 1.71; at 3
                // it returns to 1, a factor of 1/3.
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // This class's onTouchEvent never calls the base one, so long clicks have to be
                // raised here.
                performLongClick();
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener onViewTapListener) {
        this.onViewTapListener = onViewTapListener;
    }

    /** Gives the size of the loaded image and shows it unzoomed. */
    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // Stops a fling still running on the previous image and drops its zoom, so the new image
        // starts at scale 1.
        scroller.forceFinished(true);
        matrix.reset();
        invalidate();
    }

    public float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Where the fitted image lies in the view, after the zoom. */
    private RectF getDisplayRect() {
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (imageWidth > 0 && imageHeight > 0) {
            // Example: a 500x1000 image in a 1000x1000 content area fits at 1.0, giving a rect 500
            // wide whose left is the padding plus 250.
            float fit = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
            float w = imageWidth * fit;
            float h = imageHeight * fit;
            float l = getPaddingLeft() + (viewWidth - w) / 2f;
            float t = getPaddingTop() + (viewHeight - h) / 2f;
            displayRect.set(l, t, l + w, t + h);
        } else {
            displayRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight);
        }
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /** Moves the zoomed image back so that it covers the view where it can and is centred where
     * it cannot. */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        float dx = 0;
        float dy = 0;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Example: in a 1000-wide view, a rect 800 wide at left 50 gets dx 50, which centres it; a
        // rect 1750 wide at left 100 gets dx -100, which pins its left edge to the view.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Because the result is clamped, a pinch past the limits scales only by what is left;
        // target/scale is the step relative to the zoom the matrix already holds.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        checkBounds();
        invalidate();
    }

    @Override
    public void onDrag(float dx, float dy) {
        // While a pinch is in progress, two-finger moves only zoom and drags are ignored.
        if (scaleDragDetector.isScaling()) {
            return;
        }
        matrix.postTranslate(dx, dy);
        checkBounds();
        invalidate();
        // At a side edge the drag goes on to the pager.
        ViewParent parent = getParent();
        if (parent != null) {
            RectF rect = getDisplayRect();
            // If the image is unzoomed, or the drag goes towards a side whose edge already sits at
            // the view's border (with 1 px of slack for rounding), the pager may intercept;
            // otherwise it is kept out.
            boolean atEdge = getScale() <= MIN_SCALE
                    || (dx > 0 && rect.left >= -1) || (dx < 0 && rect.right <= getWidth() + 1);
            parent.requestDisallowInterceptTouchEvent(!atEdge);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        // Scroll offsets are the image's negated left and top, so 0..maxX and 0..maxY are the
        // positions where it still covers the view; an image no larger than the view gets a range
        // of 0.
        int startLeft = Math.round(-rect.left);
        int startTop = Math.round(-rect.top);
        int maxX = Math.max(0, Math.round(rect.width() - getWidth()));
        int maxY = Math.max(0, Math.round(rect.height() - getHeight()));
        scroller.fling(startLeft, startTop, Math.round(velocityX), Math.round(velocityY), 0, maxX, 0, maxY);
        postInvalidateOnAnimation();
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        zoomBy(scaleFactor, focusX, focusY);
    }

    @Override
    public void onScaleEnd() {
        checkBounds();
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            RectF rect = getDisplayRect();
            // Moves the image so that its left and top equal minus the scroller position; the
            // repost brings the next frame until the fling ends.
            matrix.postTranslate(-scroller.getCurrX() - rect.left, -scroller.getCurrY() - rect.top);
            checkBounds();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new finger stops any fling, and a zoomed image keeps the pager out from the first
        // move.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
            }
        }
        scaleDragDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of each gesture coming to both detectors.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
