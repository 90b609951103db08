package com.soltetia.cartoon.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

/**
 * Fresco progress drawable that shows the image's download progress as a ring in the middle of
 * the image: a grey track and a filling arc. Nothing is drawn at level 0 or once the image is in
 * (level 10000).
 */
public class CircleProgressBarDrawable extends ProgressBarDrawable {

    private static final int MAX_LEVEL = 10000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF oval = new RectF();

    private int level;

    public CircleProgressBarDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onLevelChange(int level) {
        this.level = level;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (level <= 0 || level >= MAX_LEVEL) {
            return;
        }
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height()) / 8f;
        float stroke = Math.max(2f, size / 6f);
        paint.setStrokeWidth(stroke);
        oval.set(bounds.centerX() - size, bounds.centerY() - size, bounds.centerX() + size, bounds.centerY() + size);
        paint.setColor(getBackgroundColor());
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getColor());
        canvas.drawArc(oval, -90, 360f * level / MAX_LEVEL, false, paint);
    }
}
