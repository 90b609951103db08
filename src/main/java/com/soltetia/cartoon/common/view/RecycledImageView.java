/*
 * An ImageView that reports drawing failures to a listener, can set its height from its width, and
 * records where the last touch went down and came up. dispatchTouchEvent stores the coordinates
 * and then passes the event on, so the getters return the most recent press and release. onMeasure
 * uses ratio sizing whenever ratio is not -1. onDraw turns any exception from normal drawing into
 * a call to the listener instead of letting it propagate.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.soltetia.cartoon.common.impl.IBitmapRecycledListener;

/**
 * 绘制出错时通知监听器的ImageView，可按比例自动适配高度
 */
public class RecycledImageView extends ImageView {
    public IBitmapRecycledListener bitmapRecycledListener;
    /**
     * Height divided by width; the value -1 keeps standard ImageView measuring.
     */
    public float ratio = -1f;
    public int pointDownX = 0;//点击按下坐标
    public int pointDownY = 0;//点击按下坐标
    public int pointUpX = 0;//点击离开坐标
    public int pointUpY = 0;//点击离开坐标

    public RecycledImageView(Context context) {
        super(context);
    }

    public RecycledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Coordinates are relative to this view and truncated to int; the event is always passed
        // to the superclass afterwards, so normal touch handling is unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //把按下时的坐标记录下来
                pointDownX = (int) event.getX();
                pointDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                //把离开时的坐标记录下来
                pointUpX = (int) event.getX();
                pointUpY = (int) event.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public IBitmapRecycledListener getBitmapRecycledListener() {
        return bitmapRecycledListener;
    }

    public void setBitmapRecycledListener(IBitmapRecycledListener bitmapRecycledListener) {
        this.bitmapRecycledListener = bitmapRecycledListener;
    }

    public int getIt_clk_pnt_down_x() {
        return pointDownX;
    }

    public int getIt_clk_pnt_down_y() {
        return pointDownY;
    }

    public int getIt_clk_pnt_up_x() {
        return pointUpX;
    }

    public int getIt_clk_pnt_up_y() {
        return pointUpY;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * 当ratio不为-1时,按照比例自动适配宽高
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void recycle() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {//绘制出错时通知监听器
            // With no listener set, the exception is swallowed without any notice.
            if (bitmapRecycledListener != null)
                bitmapRecycledListener.onBitmapRecycled();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != -1) {
            // Only the width spec's size is used, whatever its mode, and the height spec is
            // ignored; e.g. width 400 with ratio 1.5 gives a height of 600.
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measuredHeight = Math.round(measuredWidth * ratio);
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
