package com.soltetia.cartoon.common.view.read.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The ViewFlipper holding the three slice pages of the slice reader. A detached flipper must not
 * crash when a page is animated out, so the stop of the flipping on detach is guarded.
 */
public class ReadViewFlipper extends ViewFlipper {

    public ReadViewFlipper(Context context) {
        super(context);
    }

    public ReadViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            // receiver not registered: the flipper was never started
            stopFlipping();
        }
    }
}
