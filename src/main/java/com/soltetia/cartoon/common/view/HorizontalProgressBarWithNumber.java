/*
 * Draws a horizontal progress bar with its percentage text riding at the progress point. The
 * reached line runs to the left of the text and the unreached line to its right. Field defaults
 * are converted to pixels first, and initAttrs then overrides them from XML attributes, using
 * those defaults as fallbacks. onMeasure derives the height from the bar and text sizes and stores
 * drawWidth, which onDraw needs. A single Paint is shared by all three pieces, so its color and
 * stroke width are reset before each one is drawn.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.soltetia.cartoon.R;

/**
 * <com.soltetia.cartoon.common.view.HorizontalProgressBarWithNumber
 * android:id="@+id/id_progressbar1"
 * style="@style/progress_bar_horizontal"
 * android:layout_width="180dp"
 * android:layout_height="wrap_content"
 * android:max="100"
 * android:progress="34"
 * apps:progress_unreached_bar_height="5dp"
 * apps:progress_text_size="20sp"
 * apps:progress_text_color="@android:color/holo_blue_dark"
 * apps:progress_unreached_color="@android:color/darker_gray"
 * apps:progress_reached_color="@android:color/holo_green_dark"
 * apps:progress_reached_bar_height="2dp"
 * apps:progress_text_offset="5dp"
 * ></com.soltetia.cartoon.common.view.HorizontalProgressBarWithNumber>
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    public static final int DEFAULT_TEXT_SIZE = 10;//sp
    public static final int DEFAULT_REACHED_COLOR = 0xFFFC00D1;//文字和已完成部分的颜色
    public static final int DEFAULT_UNREACHED_COLOR = 0xFFD3D6DA;//未完成部分的颜色
    public static final int DEFAULT_REACHED_HEIGHT = 2;//已完成进度条高度
    public static final int DEFAULT_UNREACHED_HEIGHT = 2;//未完成进度条高度
    public static final int DEFAULT_TEXT_OFFSET = 10;//字体的偏移量
    public static final int DEFAULT_TEXT_VISIBLE_FLAG = 0;//是否可视
    //画笔
    public Paint paint = new Paint();
    /**
     * 字体的颜色
     */
    public int textColor = DEFAULT_REACHED_COLOR;
    /**
     * 字体的大小
     */
    public int textSize = sp2px(DEFAULT_TEXT_SIZE);
    /**
     * 字体的偏移量
     */
    public int textOffset = dp2px(DEFAULT_TEXT_OFFSET);
    /**
     * 画笔的宽度
     */
    public int reachedHeight = dp2px(DEFAULT_REACHED_HEIGHT);
    /**
     * 已完成进度条的颜色
     */
    public int reachedColor = DEFAULT_REACHED_COLOR;
    /**
     * 未完成进度条的颜色
     */
    public int unreachedColor = DEFAULT_UNREACHED_COLOR;
    /**
     * 未完成进度条的高度
     */
    public int unreachedHeight = dp2px(DEFAULT_UNREACHED_HEIGHT);
    /**
     * 控件的绘制宽度
     */
    public int drawWidth;
    /**
     * 是否显示进度
     */
    public boolean textVisible = true;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    /**
     * dp 2 px
     *
     * @param dpVal
     */
    public int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    /**
     * In EXACTLY mode the spec size is used. Otherwise the height is the vertical padding plus the
     * larger of the two bar heights and the text height, capped by the size in AT_MOST mode. For
     * example, with no padding, 6px bars and text with ascent -28 and descent 7, the height is 35,
     * or 20 under AT_MOST 20.
     */
    public final int measureHeight(int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int expect;
        if (mode == View.MeasureSpec.EXACTLY) {
            expect = size;
        } else {
            float textHeight = (paint.descent() - paint.ascent());
            expect = (int) (getPaddingTop() + getPaddingBottom()
                + Math.max(Math.max(reachedHeight, unreachedHeight), Math.abs(textHeight)));
            if (mode == View.MeasureSpec.AT_MOST) {
                expect = Math.min(expect, size);
            }
        }

        return expect;

    }

    public final void initAttrs(AttributeSet attrs) {
        TypedArray typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        //字体颜色
        textColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color,
            DEFAULT_REACHED_COLOR);
        //字体大小
        textSize = (int) typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size,
            textSize);
        //已完成进度条颜色
        reachedColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color,
            textColor);
        //未完成进度条颜色
        unreachedColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color,
            DEFAULT_UNREACHED_COLOR);
        //已完成进度条高度
        reachedHeight = (int) typedArray.getDimension(
            R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedHeight);
        //未完成进度条高度
        unreachedHeight = (int) typedArray.getDimension(
            R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachedHeight);
        //字体的偏移量
        textOffset =
            (int) typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset,
                textOffset);
        //是否可视
        int textVisible = typedArray.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility,
            DEFAULT_TEXT_VISIBLE_FLAG);
        // Any nonzero attribute value hides the text. The default of 0 keeps it shown.
        if (textVisible != 0) {
            this.textVisible = false;
        }
        typedArray.recycle();
    }

    /**
     * @param measureSpec
     * @see android.view.View#measure(int, int)
     */
    @Override public synchronized void onMeasure(int measureSpec, int measureSpec2) {
        int heightMeasureSpec = measureHeight(measureSpec2);
        // The width takes the spec size whatever its mode.
        int widthMeasureSpec = View.MeasureSpec.getSize(measureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        // drawWidth is the horizontal room between the paddings. onDraw uses it as the full length
        // of the bar.
        drawWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    @Override public synchronized void onDraw(Canvas canvas) {
        float textWidth;
        int remainWidth;

        canvas.save();
        // After this translation x=0 is the left padding edge and y=0 is the vertical center, so
        // every line is drawn at y=0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        float ratio = getProgress() * 1.f / getMax();
        float progressX = (int) (drawWidth * ratio);

        String text = getProgress() + "%";
        textWidth = paint.measureText(text);
        // ascent is negative and usually larger than descent, so this value is negative. Drawing
        // the baseline at its negation centers the text on y=0.
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        // When the text would overflow, it is pinned to the right edge and remainWidth flags that
        // the unreached line is skipped. For example, with drawWidth 500 and a 40px text, 34%
        // gives progressX 170, which fits, while 95% gives 475+40 > 500, so progressX becomes 460.
        if (progressX + textWidth > drawWidth) {
            progressX = drawWidth - textWidth;
            remainWidth = 1;
        } else {
            remainWidth = 0;
        }

        //已完成进度的终点位置
        float endX = progressX - textOffset / 2;
        // At or near 0% this is not positive, so no reached line is drawn.
        if (endX > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(text, progressX, -textHeight, paint);
        }

        if (remainWidth == 0) {
            //未完成进度的起始位置
            float start = progressX + textOffset / 2 + textWidth;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedHeight);
            canvas.drawLine(start, 0, drawWidth, 0, paint);
        }
        // Restoring the canvas undoes the translation for whatever draws after this view.
        canvas.restore();
    }

    /**
     * sp 2 px
     *
     * @param spVal
     */
    public int sp2px(int spVal) {
        // Unlike dp2px, this also applies the user's font scale.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics());
    }
}
