package com.soltetia.cartoon.common.view.subview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Doodling over a picture (the scrawl screen): the picture is shown fitted in the view, each
 * finger stroke is drawn with the paint current when it began, undo takes back the last stroke,
 * and getBitmap gives the picture with the strokes drawn on it at the picture's own size.
 */
public class ScrawlView extends View {

    /** One stroke, kept in picture coordinates with the paint it was drawn with. */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    private Bitmap bitmap;
    private Paint paint;
    private Stroke current;

    public ScrawlView(Context context) {
        super(context);
    }

    public ScrawlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrawlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The picture to draw over; the strokes drawn so far are dropped. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        strokes.clear();
        current = null;
        updateMatrix();
        invalidate();
    }

    /** The paint of the strokes drawn from now on; the view keeps its own copy. */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /** Takes back the last stroke. */
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            current = null;
            invalidate();
        }
    }

    /** The picture with the strokes on it, at the picture's size; null without a picture. */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        return result;
    }

    private void updateMatrix() {
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void toBitmapPoint(MotionEvent event) {
        point[0] = event.getX();
        point[1] = event.getY();
        inverse.mapPoints(point);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || paint == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The stroke keeps the width it has on screen, so in picture pixels it is divided
                // by the fit scale.
                Paint strokePaint = new Paint(paint);
                strokePaint.setStrokeWidth(paint.getStrokeWidth() / matrix.mapRadius(1f));
                current = new Stroke(strokePaint);
                toBitmapPoint(event);
                current.path.moveTo(point[0], point[1]);
                strokes.add(current);
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    toBitmapPoint(event);
                    current.path.lineTo(point[0], point[1]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        int save = canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(save);
    }
}
