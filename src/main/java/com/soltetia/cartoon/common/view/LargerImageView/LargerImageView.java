package com.soltetia.cartoon.common.view.LargerImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

/**
 * Shows a picture too tall for an ordinary image view (a long topic or gallery image). The view
 * draws in software, since such a bitmap exceeds the GPU texture limit, and only the strips of the
 * bitmap in sight. The image opens fitted to the view's width and can be dragged, flung and
 * pinched. A tap goes to the click listener.
 */
public class LargerImageView extends View {

    /** Told how showing the image went. onReady comes once the image is set and the view has a
     * size; onImageLoadError when the source holds no usable bitmap. */
    public interface OnImageEventListener {
        void onReady();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onPreviewReleased();

        void onTileLoadError(Exception e);
    }

    /** Height of the strips the bitmap is drawn in. */
    private static final int STRIP_HEIGHT = 2048;
    private static final float MAX_SCALE_FACTOR = 4f;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    private OnImageEventListener onImageEventListener;
    /** Scale of the bitmap and the top-left of the view in bitmap pixels. */
    private float scale;
    private float left;
    private float top;
    /** Scale and centre asked for before the view had a size or an image. */
    private float pendingScale;
    private PointF pendingCenter;
    private boolean readyReported;

    public LargerImageView(Context context) {
        this(context, null);
    }

    public LargerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                moveTo(left + distanceX / scale, top + distanceY / scale);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (bitmap == null) {
                    return false;
                }
                scroller.fling((int) (left * scale), (int) (top * scale), (int) -velocityX, (int) -velocityY,
                        0, (int) Math.max(0, bitmap.getWidth() * scale - getWidth()),
                        0, (int) Math.max(0, bitmap.getHeight() * scale - getHeight()));
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (bitmap == null) {
                    return false;
                }
                float newScale = Math.max(minScale(), Math.min(scale * detector.getScaleFactor(), minScale() * MAX_SCALE_FACTOR));
                // Keeps the bitmap point under the fingers where it is.
                float focusX = left + detector.getFocusX() / scale;
                float focusY = top + detector.getFocusY() / scale;
                scale = newScale;
                moveTo(focusX - detector.getFocusX() / scale, focusY - detector.getFocusY() / scale);
                return true;
            }
        });
    }

    public void setOnImageEventListener(OnImageEventListener onImageEventListener) {
        this.onImageEventListener = onImageEventListener;
    }

    public void setImage(ImageSource imageSource) {
        Bitmap newBitmap = imageSource == null ? null : imageSource.getBitmap();
        if (newBitmap == null || newBitmap.isRecycled()) {
            bitmap = null;
            invalidate();
            if (onImageEventListener != null) {
                onImageEventListener.onImageLoadError(new IllegalArgumentException("no bitmap to show"));
            }
            return;
        }
        bitmap = newBitmap;
        readyReported = false;
        scale = 0;
        left = 0;
        top = 0;
        setupIfReady();
        invalidate();
    }

    /** Shows the image at the given scale, centred (as far as the edges allow) on the given point
     * of the bitmap. */
    public void setScaleAndCenter(float scale, PointF center) {
        pendingScale = scale;
        pendingCenter = center;
        setupIfReady();
        invalidate();
    }

    private float minScale() {
        return bitmap == null || bitmap.getWidth() == 0 ? 1f : (float) getWidth() / bitmap.getWidth();
    }

    private void setupIfReady() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (pendingCenter != null) {
            scale = pendingScale > 0 ? pendingScale : minScale();
            moveTo(pendingCenter.x - getWidth() / 2f / scale, pendingCenter.y - getHeight() / 2f / scale);
            pendingCenter = null;
        } else if (scale == 0) {
            scale = minScale();
            moveTo(0, 0);
        }
        if (!readyReported) {
            readyReported = true;
            if (onImageEventListener != null) {
                onImageEventListener.onReady();
            }
        }
    }

    /** Moves the top-left of the view to the given bitmap point, kept inside the bitmap. */
    private void moveTo(float x, float y) {
        if (bitmap == null || scale == 0) {
            return;
        }
        left = Math.max(0, Math.min(x, bitmap.getWidth() - getWidth() / scale));
        top = Math.max(0, Math.min(y, bitmap.getHeight() - getHeight() / scale));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null && scale != 0 && pendingCenter == null) {
            scale = Math.max(scale, minScale());
            moveTo(left, top);
        }
        setupIfReady();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset() && scale != 0) {
            moveTo(scroller.getCurrX() / scale, scroller.getCurrY() / scale);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || scale > minScale());
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || scale == 0) {
            return;
        }
        int bitmapBottom = (int) Math.min(bitmap.getHeight(), Math.ceil(top + getHeight() / scale));
        int stripTop = ((int) top / STRIP_HEIGHT) * STRIP_HEIGHT;
        for (; stripTop < bitmapBottom; stripTop += STRIP_HEIGHT) {
            int stripBottom = Math.min(stripTop + STRIP_HEIGHT, bitmap.getHeight());
            src.set(0, stripTop, bitmap.getWidth(), stripBottom);
            dst.set(-left * scale, (stripTop - top) * scale,
                    (bitmap.getWidth() - left) * scale, (stripBottom - top) * scale);
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
    }
}
