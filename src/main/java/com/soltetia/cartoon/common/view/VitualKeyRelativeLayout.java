/*
 * A RelativeLayout that reports its new bottom coordinate to a listener each time its layout
 * bounds change. This lets a screen react when its available height shifts, for example when a
 * navigation bar appears or disappears.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VitualKeyRelativeLayout extends RelativeLayout {
    public VitualKeyRelativeLayout(Context context) {
        super(context);
    }

    public VitualKeyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VitualKeyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnLayoutKeyChange {
        void onKeyChanged(int bottom);
    }

    public OnLayoutKeyChange keyChangeListener;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // changed is true only when this view's position or size differs from the last layout, so
        // an identical relayout calls nothing.
        if (changed) {
            if (keyChangeListener != null) {
                // b is the bottom edge in pixels, relative to the parent.
                keyChangeListener.onKeyChanged(b);
            }
            Resources resources = getResources();
            // getIdentifier returns 0 when the platform has no such dimension, so the height then
            // stays 0.
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            int navigationBarHeight = 0;
            if (resourceId > 0) {
                navigationBarHeight = resources
                        .getDimensionPixelSize(resourceId);
            }
            int heightPixels = resources.getDisplayMetrics().heightPixels;
        }
    }

    public void setOnLayoutKeyChange(OnLayoutKeyChange listener) {
        keyChangeListener = listener;
    }
}
