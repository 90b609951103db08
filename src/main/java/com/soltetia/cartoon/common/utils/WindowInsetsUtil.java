package com.soltetia.cartoon.common.utils;

import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * With edge-to-edge drawing (Android 15 and later) the content would sit under the system bars;
 * this pads the window content by the system-bar insets and keeps the last top inset seen.
 */
public class WindowInsetsUtil {

    private static int topInset;

    /**
     * Pads the content view of window by the status, navigation and cutout insets each time they
     * change.
     */
    public static void applyWindowInsets(Window window) {
        View content = window.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout());
            topInset = insets.top;
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.requestApplyInsets(content);
    }

    /**
     * The top inset (status bar or cutout) last applied by applyWindowInsets, 0 before any.
     */
    public static int getTopInset() {
        return topInset;
    }
}
