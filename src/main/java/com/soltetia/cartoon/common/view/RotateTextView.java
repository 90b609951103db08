/*
 * A TextView drawn rotated and shifted by amounts read from XML attributes; the code-only
 * constructor leaves all three at zero, so it draws like a plain TextView.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.soltetia.cartoon.R;

public class RotateTextView extends TextView {

	public int degree;
	public int transX;
	public int transY;
	public static final int[] ATTRS = new int[] { R.attr.degree, R.attr.transX, R.attr.transY };

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
		// Indexes 0 to 2 follow the order of ATTRS, so the two must change together.
		degree = array.getInteger(0, 0);
		transX = array.getDimensionPixelSize(1, 0);
		transY = array.getDimensionPixelSize(2, 0);
		array.recycle();
	}

	public RotateTextView(Context context) {
		super(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(degree, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
		// Applied after the rotation, so the shift runs along the rotated axes.
		canvas.translate(transX, transY);
		super.onDraw(canvas);
		canvas.restore();
	}
}
