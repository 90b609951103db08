/*
 * Custom view that paints one bitmap stretched across its own bounds, or only the left or right
 * half of it, as chosen by location. setBitmap stores the bitmap and schedules a redraw through
 * postInvalidate, so it can be called off the main thread. draw then marks the view loaded and
 * maps the selected source rectangle onto the whole view. The uri, margins, wh and cutBitmap
 * fields are only stored and returned here; no drawing step reads them.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.utils.TimeInterval;

public class VerticalBitmapView extends View {
    public Bitmap bitmap, cutBitmap;
    public Paint paint;

    public String uri = "";

    public ReadLocationType location = ReadLocationType.NORMAL;
    public boolean load = false;//图片是否加载成功
    //上下边距
    public int topY = 0, bottomY = 0;

    /**
     * Starts at -1; only stored and returned through its accessors.
     */
    public int wh = -1;

    public VerticalBitmapView(Context context) {
        super(context);
        initPaint();
    }

    public VerticalBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VerticalBitmapView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalBitmapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Width and height are turned into right and bottom edges, and the source rectangle is scaled
     * to fit the target rectangle.
     */
    public final void drawSection(Canvas canvas, Bitmap bitmap, int toLeft, int toTop, int toWidth, int toHeight, int fromLeft, int fromTop, int fromWidth, int fromHeight) {
        canvas.drawBitmap(bitmap, new Rect(fromLeft, fromTop, fromLeft + fromWidth, fromTop + fromHeight), new Rect(toLeft, toTop, toLeft + toWidth, toTop + toHeight), paint);
    }

    /**
     * Filtering and dithering smooth the bitmap when drawSection scales it to the view size.
     */
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    public boolean isLoad() {
        return load;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A recycled bitmap is skipped because drawing it would throw; load then keeps whatever
        // value it had.
        if (bitmap != null && !bitmap.isRecycled()) {
            TimeInterval.start("draw");
            load = true;
            // The whole bitmap is the starting source, which the switch below narrows.
            int fromLeft = 0, fromTop = 0, fromWidth = bitmap.getWidth(), fromHeight = bitmap.getHeight();
            switch (location) {
                case LEFT:
                    // Left half: for a 1000 px wide bitmap the source becomes x 0 to 500.
                    fromWidth /= 2;
                    break;
                case RIGHT:
                    // Right half: the same bitmap gives x 500 to 1000. fromLeft must be computed
                    // before fromWidth is halved, or it would start at 250.
                    fromLeft = fromWidth / 2;
                    fromWidth /= 2;
                    break;
                case NORMAL:
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                    break;
            }
            // For any other location the full bitmap stays the source and is stretched to the
            // view's current width and height.
            drawSection(canvas, bitmap, 0, 0, getWidth(), getHeight(), fromLeft, fromTop, fromWidth, fromHeight);
        }
        TimeInterval.end("draw");
    }

    public int getBottomY() {
        return bottomY;
    }

    public ReadLocationType getLocation() {
        return location;
    }

    public int getTopY() {
        return topY;
    }

    public String getUri() {
        return uri;
    }

    public int getWh() {
        return wh;
    }

    /**
     * Passing null resets load; a non-null bitmap only counts as loaded once draw has run with it.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            this.load = false;
        }
        this.bitmap = bitmap;
        postInvalidate();
    }

    public void setBottomY(int bottomY) {
        this.bottomY = bottomY;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public void setLocation(ReadLocationType location) {
        this.location = location;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWh(int wh) {
        this.wh = wh;
    }
}
