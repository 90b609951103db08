/*
 * Spins an arc by redrawing itself. While running, each onDraw paints a 270-degree stroke from
 * startAngle, advances the angle and asks for another animation frame, so the spin speed follows
 * the frame rate. start and stop change running and visibility together.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A spinning arc shown while a detail page loads. start() shows it and starts the spin, stop()
 * stops it and hides it. isRunning, isRotating and isStart all tell whether it spins; stopRotate
 * is stop.
 */
public class RotateLoading extends View {

    /**
     * Length of the drawn arc, in degrees.
     */
    private static final int ARC_SWEEP = 270;

    /**
     * Degrees the arc advances on each drawn frame.
     */
    private static final int DEGREES_PER_FRAME = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF arcBounds = new RectF();

    /**
     * Angle at which the arc begins, always kept in the range 0 to 359.
     */
    private int startAngle;

    private boolean running;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = paint.getStrokeWidth();
        // The stroke extends half its width past the arc's path, so insetting by the full width
        // keeps the stroke inside the view.
        arcBounds.set(inset, inset, w - inset, h - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        canvas.drawArc(arcBounds, startAngle, ARC_SWEEP, false, paint);
        // The angle wraps at 360, so 350 plus 10 becomes 0.
        startAngle = (startAngle + DEGREES_PER_FRAME) % 360;
        // The redraw loop ends once running is false, because onDraw then returns before posting
        // another frame.
        postInvalidateOnAnimation();
    }

    public void start() {
        running = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        // Clearing this before hiding the view stops the frame loop at the next draw.
        running = false;
        setVisibility(GONE);
        invalidate();
    }

    public void stopRotate() {
        stop();
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRotating() {
        return running;
    }

    public boolean isStart() {
        return running;
    }
}
