/*
 * Vertical index bar that maps a finger's vertical position to one entry of letters, reports it to
 * a listener, shows it in an optional tip TextView and highlights it. dispatchTouchEvent updates
 * lastIndex and onDraw reads lastIndex to choose the highlighted slot. Lifting the finger resets
 * it to -1 and hides the tip.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.base.ManhuarenApplication;

public class SlideBar extends View {

    public static String[] letters = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "" };

    public OnTouchingLetterChangedListener touchListener;
    public Paint paint = new Paint();
    /**
     * -1 means no entry is highlighted.
     */
    public int lastIndex = -1;
    public TextView tipView;

    /**
     * Scales a bitmap by separate x and y factors with filtering: a 100x50 source scaled to
     * 200x200 uses factors 2.0 and 4.0.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = lastIndex;
        final OnTouchingLetterChangedListener listener = touchListener;
        // Each entry gets an equal slice of the height: with a 580 px bar and 29 entries, y = 250
        // gives 250 / 580 * 29 = 12.5, truncated to 12.
        final int index = (int) (y / getHeight() * letters.length);
        if (action != MotionEvent.ACTION_UP) {
            setBackgroundColor(0x00000000);
            // Positions outside the bar give indices out of range and are ignored, as are moves
            // within the same slot, so the listener fires once per slot change.
            if (oldIndex != index && index >= 0 && index < letters.length) {
                if (listener != null) {
                    listener.onLetterChanged(letters[index]);
                }
                if (tipView != null) {
                    tipView.setText(letters[index]);
                    tipView.setVisibility(View.VISIBLE);
                }
                lastIndex = index;
                invalidate();
            }
        } else {
            // Lifting the finger clears the highlight and hides the tip.
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            lastIndex = -1;
            invalidate();
            if (tipView != null) {
                tipView.setVisibility(View.INVISIBLE);
            }
        }
        // Always consumes the event so the bar keeps receiving the whole gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, so any remainder of the height is left empty at the bottom.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor(""));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(ManhuarenApplication.dipConvertPx(10));
            if (i == lastIndex) {
                paint.setColor(Color.parseColor(""));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The text baseline sits at the bottom of each slot.
            float yPos = singleHeight * i + singleHeight;
            // Entries equal to "0" keep their slot but are not drawn.
            if (!letters[i].equals("0")) {
                canvas.drawText(letters[i], xPos, yPos, paint);
            }
            // The reset clears the highlight settings, so the paint is set up again on every pass.
            paint.reset();
        }

    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        touchListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        public void onLetterChanged(String s);
    }

    public void setTextView(TextView mTextDialog) {
        // Optional view that shows the current entry while the bar is being touched.
        tipView = mTextDialog;
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBar(Context context) {
        super(context);
    }

}
