/*
 * Holds the spacing and the optional divider drawable that the grid decorations share. It declares
 * offset and draw methods with the same signatures as RecyclerView.ItemDecoration's callbacks, for
 * subclasses to implement.
 */
package com.soltetia.cartoon.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 适用于recycleView的分割线
 */
public abstract class SpacesItemDecorationEntrust {
    //item水平和竖直间距大小
    public int horizontalSpace, verticalSpace;
    //分割线
    public Drawable divider;

    /**
     * @param horizonSpace  水平间距(竖直分割线的宽度)
     * @param verticalSpace 竖直(行间距)
     * @param color         分割线颜色
     */
    public SpacesItemDecorationEntrust(int horizonSpace, int verticalSpace, @ColorInt int color) {

        this.horizontalSpace = horizonSpace;
        this.verticalSpace = verticalSpace;
        // A color of 0 (fully transparent) leaves divider null, which the drawing code checks
        // before painting anything.
        if (color != 0) {
            this.divider = new ColorDrawable(color);
        }

    }

    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    public abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);


}
