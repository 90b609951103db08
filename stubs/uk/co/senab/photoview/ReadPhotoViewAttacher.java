package uk.co.senab.photoview;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.soltetia.cartoon.common.view.read.Gesture;

/**
 * Stands for the reader's modified PhotoView fork (PhotoViewAttacher with touch and gesture
 * listeners and zoom-step helpers), built on the served PhotoView 1.2.4 PhotoViewAttacher.
 * Carries only what the reader views call.
 */
public class ReadPhotoViewAttacher extends PhotoViewAttacher {

    /** onTouch() is told of every touch event on the page, onSingleTap(x, y) of a single tap at view coordinates. */
    public interface OnPhotoTouchListener {
        void onSingleTap(int x, int y);

        void onTouch();
    }

    /** Told of a mainly vertical fling: UP_WARD when the finger moves down, DOWN_WARD when up. */
    public interface OnPhotoGestureListener {
        void onVerticalFling(Gesture gesture);
    }

    private static final float SCALE_EPSILON = 0.01f;

    private boolean clipWhite;
    private OnPhotoTouchListener onPhotoTouchListener;
    private OnPhotoGestureListener onPhotoGestureListener;
    private final GestureDetector tapDetector;

    public ReadPhotoViewAttacher(ImageView imageView) {
        super(imageView);
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTouchListener != null) {
                    onPhotoTouchListener.onSingleTap((int) e.getX(), (int) e.getY());
                }
                return false;
            }
        });
    }

    public void setOnPhotoTouchListener(OnPhotoTouchListener listener) {
        onPhotoTouchListener = listener;
    }

    public OnPhotoTouchListener getOnPhotoTouchListener() {
        return onPhotoTouchListener;
    }

    public void setOnPhotoGestureListener(OnPhotoGestureListener listener) {
        onPhotoGestureListener = listener;
    }

    public OnPhotoGestureListener getOnPhotoGestureListener() {
        return onPhotoGestureListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (onPhotoTouchListener != null) {
            onPhotoTouchListener.onTouch();
        }
        tapDetector.onTouchEvent(ev);
        return super.onTouch(v, ev);
    }

    /** The served detector hands on the negated velocity, so a negative velocityY is a downward finger. */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        if (onPhotoGestureListener != null && Math.abs(velocityY) > Math.abs(velocityX)) {
            onPhotoGestureListener.onVerticalFling(velocityY < 0 ? Gesture.UP_WARD : Gesture.DOWN_WARD);
        }
        super.onFling(startX, startY, velocityX, velocityY);
    }

    public boolean isAtDefaultScale() {
        return getScale() <= getMinimumScale() + SCALE_EPSILON;
    }

    public boolean isAtMaximumScale() {
        return getScale() >= getMaximumScale() - SCALE_EPSILON;
    }

    /** Back to the minimum scale, animated. */
    public void resetScale() {
        setScale(getMinimumScale(), true);
    }

    /** One zoom step in: to the medium scale, or from there to the maximum, animated. */
    public void zoomInStep() {
        float next = getScale() < getMediumScale() - SCALE_EPSILON ? getMediumScale() : getMaximumScale();
        setScale(next, true);
    }

    /** Stops taking gestures; the current zoom stays as it is. */
    public void suspend() {
        ImageView imageView = getImageView();
        if (imageView != null) {
            imageView.setOnTouchListener(null);
        }
    }

    /** Zooms from the current scale to scale about (focalX, focalY) in durationMs, or at once. */
    public void zoomTo(int durationMs, float scale, float focalX, float focalY, boolean animate) {
        setZoomTransitionDuration(durationMs);
        setScale(Math.max(getMinimumScale(), Math.min(getMaximumScale(), scale)), focalX, focalY, animate);
    }

    /** With clipWhite on, each new page is shown without its white margins. */
    public void setClipWhite(boolean clipWhite) {
        this.clipWhite = clipWhite;
        update();
    }

    @Override
    public void update() {
        super.update();
        if (clipWhite) {
            clipWhiteMargins();
        }
    }

    private void clipWhiteMargins() {
        ImageView imageView = getImageView();
        if (imageView == null || imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF content = contentBounds(bitmap);
        if (content == null) {
            return;
        }
        float sx = drawable.getIntrinsicWidth() / (float) bitmap.getWidth();
        float sy = drawable.getIntrinsicHeight() / (float) bitmap.getHeight();
        content.set(content.left * sx, content.top * sy, content.right * sx, content.bottom * sy);
        // After super.update() the draw matrix is the base matrix alone; the supplementary matrix
        // that shows the content rect fitted to the view is target x base^-1.
        Matrix base = getDisplayMatrix();
        Matrix inverse = new Matrix();
        if (!base.invert(inverse)) {
            return;
        }
        Matrix target = new Matrix();
        target.setRectToRect(content, new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        inverse.postConcat(target);
        setDisplayMatrix(inverse);
    }

    /** The bounds of the pixels that are not near white, sampled every few pixels; null if none. */
    private static RectF contentBounds(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int step = Math.max(1, Math.min(width, height) / 300);
        int left = width, top = height, right = -1, bottom = -1;
        int[] row = new int[width];
        for (int y = 0; y < height; y += step) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += step) {
                int c = row[x];
                if (((c >> 16) & 0xff) < 240 || ((c >> 8) & 0xff) < 240 || (c & 0xff) < 240) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < left || bottom < top) {
            return null;
        }
        return new RectF(left, top, Math.min(width, right + step), Math.min(height, bottom + step));
    }
}
