/*
 * Draws the top-left width×height region of a bitmap into a same-sized region at the view's
 * origin. setSize defines both rectangles and should be called before a bitmap is set. With no
 * bitmap, the view clears itself to transparent.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class InterceptImageView extends View {

    public Rect destRect;
    public Rect srcRect;
    public Bitmap imageBitmap;

    public InterceptImageView(Context context) {
        super(context);
        init();
    }

    public InterceptImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }

    public void setSize(int width, int height) {
        srcRect = new Rect(0, 0, width, height);
        destRect = new Rect(0, 0, width, height);
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    @Override public void onDraw(Canvas canvas) {

        if (imageBitmap == null) {
            // CLEAR mode wipes whatever was drawn, rather than blending transparent over it.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }

        canvas.drawBitmap(imageBitmap, srcRect, destRect, null);
    }

    public void setImageBitmap(Bitmap bmp) {
        this.imageBitmap = bmp;
        // postInvalidate schedules the redraw on the UI thread, so a bitmap can be handed in from
        // another thread.
        postInvalidate();
    }
}
