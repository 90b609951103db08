package com.soltetia.cartoon.config;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Fits an image to the system's light/dark mode: in dark mode the image is dimmed by a black
 * layer of the given strength (0 leaves it as is, 1 makes it black); in light mode it is shown
 * unchanged.
 */
public class SystemModeImageViewConfig {

    public static void apply(Context context, ImageView imageView, float dimAmount) {
        if (context == null || imageView == null) {
            return;
        }
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            float amount = Math.max(0f, Math.min(1f, dimAmount));
            imageView.setColorFilter(Color.argb(Math.round(amount * 255), 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.clearColorFilter();
        }
    }
}
