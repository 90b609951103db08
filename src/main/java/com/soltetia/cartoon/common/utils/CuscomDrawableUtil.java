package com.soltetia.cartoon.common.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

/**
 * Drawables made in code from server-given colours.
 */
public class CuscomDrawableUtil {

    /**
     * A rounded (2dp) rectangle filled with bgColor, a colour string such as "#FFEEDD"; a null or
     * unparseable colour gives a transparent fill.
     */
    public static GradientDrawable createBackground(String bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                Resources.getSystem().getDisplayMetrics()));
        int color = Color.TRANSPARENT;
        try {
            color = Color.parseColor(bgColor.trim());
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        drawable.setColor(color);
        return drawable;
    }
}
