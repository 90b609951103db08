/*
 * Draws the text and its left compound drawable as one block centred horizontally. onLayout adds
 * the measured text width, the left drawable's intrinsic width and the compound padding into
 * contentWidth. onDraw then shifts the canvas right by half of the unused width before normal
 * drawing.
 */
package com.soltetia.cartoon.common.view.read;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class DrawableTextView extends TextView {
    /**
     * Left, top, right and bottom drawables read in the constructors; onLayout treats index 0 as
     * the left drawable.
     */
    public Drawable[] compoundDrawables;
    public float textWidth,contentWidth;

    public DrawableTextView(Context context) {
        this(context, null);
        loadCompoundDrawables();
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        loadCompoundDrawables();
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadCompoundDrawables();
    }
    public void loadCompoundDrawables() { // 读取左、上、右、下四个方向的图片
        compoundDrawables = this.getCompoundDrawables();
    }

    /**
     * The shift is half the free width: a 300 px view with contentWidth 200 draws from 50 px, and
     * a wider content gives a negative, leftward shift.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 将文字和左侧图片整体水平居中
        canvas.translate((getWidth()-contentWidth)/2,0);
        super.onDraw(canvas);
    }

    /**
     * Recomputed on every layout pass. Example: text 120 px, left drawable 24 px and padding 8 px
     * give contentWidth 152.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        textWidth  = getPaint().measureText(this.getText().toString());
        // Index 0 is the left drawable. Without a left drawable, contentWidth is the text width
        // alone.
        Drawable drawableLeft = compoundDrawables[0];
        contentWidth = textWidth;
        if (null != drawableLeft) {
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            int drawablePadding = getCompoundDrawablePadding();
            contentWidth = textWidth+drawableWidth+drawablePadding;
        }
    }

    /**
     * Expects non-null text. An unchanged string returns early, and a new one requests layout so
     * onLayout remeasures contentWidth.
     */
    public void setText(String text) {
        if(text.equals(this.getText().toString())){
            return;
        }
        super.setText(text);
        requestLayout();
    }
}
