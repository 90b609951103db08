/*
 * A circular progress bar that reuses the horizontal bar's colors, heights and paint to draw an
 * unreached ring, a reached arc over it and optional centered text. onMeasure fixes a square size
 * and recomputes radius from it, and onDraw depends on that radius and on the extraSpace set
 * there.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.soltetia.cartoon.R;

public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {
	public int						radius	= dp2px(30);
	public int						strokeWidth = 3;
	/**
	 * 是否显示中间的进度
	 */
	public boolean					textVisible2  = false;
	public String					showText;
	/**
	 * reachedHeight与unreachedHeight中的较大值，为圆环预留的空间
	 */
	public int						extraSpace;

	public RoundProgressBarWidthNumber(Context context) {
		this(context, null);
	}

	public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Makes the reached stroke two and a half times the unreached one, overriding any earlier
		// value.
		reachedHeight = (int) (unreachedHeight * 2.5f);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWidthNumber);
		radius = (int) ta.getDimension(1, radius);
		strokeWidth = (int) ta.getDimension(0, strokeWidth);

		ta.recycle();

		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		extraSpace = Math.max(reachedHeight, unreachedHeight);
		int expect = radius * 2 + extraSpace + getPaddingLeft() + getPaddingRight();
		int width = resolveSize(expect, widthMeasureSpec);
		int height = resolveSize(expect, heightMeasureSpec);
		// The smaller resolved side wins so the view is square; e.g. 200 wide with padding 10 on
		// each side and extraSpace 20 gives radius (200-10-10-20)/2 = 80.
		int realWidth = Math.min(width, height);
		radius = (realWidth - getPaddingLeft() - getPaddingRight() - extraSpace) / 2;
		setMeasuredDimension(realWidth, realWidth);
	}

	@Override
	public void onDraw(Canvas canvas) {
		String text = "";
		if(textVisible2){
			text = showText == null ? getProgress() + "%" : showText;
		}
		paint.setTextSize(dp2px(30));
		float textWidth = paint.measureText(text);
		float textHeight = (paint.descent() + paint.ascent()) / 2;
		canvas.save();
		// Shifts by half the stroke allowance so the ring's stroke is not clipped at the edges.
		canvas.translate(getPaddingLeft() + extraSpace / 2, getPaddingTop() + extraSpace / 2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(unreachedColor);
		paint.setStrokeWidth(dp2px(strokeWidth));
		canvas.drawCircle(radius, radius, radius, paint);
		paint.setColor(reachedColor);
		paint.setStrokeWidth(dp2px(strokeWidth));
		// The sweep starts at three o'clock; progress 25 of max 100 sweeps 90 degrees.
		canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), 0, 1f * getProgress() / getMax() * 360, false, paint);
		paint.setStyle(Paint.Style.FILL);
		// ascent is negative, so textHeight is negative and subtracting it lowers the baseline to
		// center the text vertically.
		canvas.drawText(text, radius - textWidth / 2f, radius - textHeight, paint);	
		canvas.restore();
	}
	
	public void setShowText(String s) {
		showText = s;
	}
	
	public void setTextVisible(boolean textVisible2) {
		this.textVisible2 = textVisible2;
		// Only hiding requests a redraw; text that is turned on appears at the next redraw.
		if (!textVisible2)
			invalidate();
	}
	
	public boolean isTextVisible() {
		return textVisible2;
	}
}
