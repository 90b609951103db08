/*
 * Draws a block of one color whose bottom edge curves down into an arc. The constructor reads the
 * arc height and color from attributes, onMeasure stores an exact width and height, and onDraw
 * paints with them.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.soltetia.cartoon.R;

/**
 * 圆弧 自定义view
 */
public class ArcView extends View {

    /**
     * 圆弧的框落高度
     */
    public int arcHeight;
    public int arcColor;
    public int viewWidth;
    public int viewHeight;
    public Paint paint;
    public Context context;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        // Attributes are read by their position in the ArcView styleable array: index 0 is the arc
        // height, default 0, and index 1 is the color, default fully transparent.
        this.arcHeight = a.getDimensionPixelSize(0, 0);
        this.arcColor = a.getColor(1, Color.parseColor("#00000000"));
        a.recycle();
        this.context = context;
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(arcColor);
        // The solid part ends where the arc begins, arcHeight above the bottom.
        Rect rectF = new Rect(0, 0, viewWidth, viewHeight - arcHeight);
        canvas.drawRect(rectF, paint);

        Path path = new Path();
        path.moveTo(0, viewHeight - arcHeight);
        // Control points sit at one third and two thirds of the width, a third of arcHeight above
        // the bottom. E.g. height 200 and arc 60: the ends are at y 140 and the controls at y 180,
        // so the middle of the curve reaches y 170. Filling closes the path with a straight chord
        // along y 140.
        path.cubicTo(viewWidth / 3, viewHeight - arcHeight / 3, viewWidth / 3 * 2, viewHeight - arcHeight / 3, viewWidth, viewHeight - arcHeight);
        canvas.drawPath(path, paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only exact specs update the size; otherwise the previous values, 0 at first, are kept.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
