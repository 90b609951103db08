/*
 * Draws a circular progress ring: a full background circle, then a partial arc whose sweep comes
 * from the drawable level set through onLevelChange, which runs from 0 to 10000. One shared Paint
 * draws both arcs, so drawProgressArc sets the style, stroke width and colour again on each pass.
 * The ring sits in a fixed square built from left, top and radius, not from getBounds(). The
 * colour, thumb-size and padding setters redraw only when the value changes. setHidden, setLeft,
 * setTop and setRadius only store the value, which shows at the next draw.
 */
package com.soltetia.cartoon.common.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.DrawableUtils;

public class MHRProgressBarDrawable extends Drawable {
    public final Paint paint;

    public int backgroundColor;
    public int progressColor;
    public int innerPadding;
    public int thumbSize;

    public int progress;

    public int radius;
    public boolean hidden;
    public int left;
    public int top;

    public MHRProgressBarDrawable() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Integer.MIN_VALUE is 0x80000000 as an ARGB colour, so the default track is black with
        // alpha 0x80, about half opacity.
        this.backgroundColor = Integer.MIN_VALUE;
        this.progressColor = Color.WHITE;
        this.innerPadding = 10;
        this.thumbSize = 20;
        this.progress = 0;
        // With the defaults (left 10, top 10, radius 30) the arc's box runs from (10,10) to
        // (70,70), whatever bounds the drawable is given.
        this.radius = 30;
        this.hidden = false;
        this.left = 10;
        this.top = 10;
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing is skipped only when hidden and progress is zero together. Once any level above
        // zero arrives, the ring draws even while hidden.
        if (hidden && progress == 0) {
            return;
        }
        // 10000 is the top of the level range, so this pass sweeps the full 360 degrees as a track
        // behind the progress arc.
        drawProgressArc(canvas, 10000, backgroundColor);
        drawProgressArc(canvas, progress, progressColor);
    }

    public final void drawProgressArc(Canvas canvas, int progress, int color) {
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(color);
        RectF rectF = new RectF(left, top, left + radius * 2, top + radius * 2);
        // The multiply by 1f forces float division. Level 2500 gives 2500 / 10000 * 360 = 90
        // degrees, drawn clockwise from 0 degrees, the 3 o'clock point. Integer division would
        // give 0 here.
        float sweepAngle = progress * 1f / 10000 * 360f;
        canvas.drawArc(rectF, 0f, sweepAngle, false, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Opacity follows whatever colour the Paint last held, which after a draw is the progress
        // colour.
        return DrawableUtils.getOpacityFromColor(paint.getColor());
    }

    @Override
    public boolean getPadding(Rect padding) {
        // The same inset is used on all four sides. Returning false when it is zero tells callers
        // that there is no padding.
        padding.set(innerPadding, innerPadding, innerPadding, innerPadding);
        return innerPadding != 0;
    }

    public int getRadius() {
        return radius;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public void setBackgroundColor(int backgroundColor) {
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            invalidateSelf();
        }
    }

    public void setThumbSize(int thumbSize) {
        if (this.thumbSize != thumbSize) {
            this.thumbSize = thumbSize;
            invalidateSelf();
        }
    }

    public void setProgressColor(int progressColor) {
        if (this.progressColor != progressColor) {
            this.progressColor = progressColor;
            invalidateSelf();
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setInnerPadding(int innerPadding) {
        if (this.innerPadding != innerPadding) {
            this.innerPadding = innerPadding;
            invalidateSelf();
        }
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    @Override
    public boolean onLevelChange(int level) {
        // The level from Drawable.setLevel is used as progress directly. Returning true marks the
        // change as visible.
        this.progress = level;
        invalidateSelf();
        return true;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
