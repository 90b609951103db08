/*
 * Shows, hides or toggles the soft keyboard through InputMethodManager, and swallows any exception
 * raised while doing so. It also watches global layout passes of an activity's decor view to
 * report keyboard height and visibility changes to a listener.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyboardChanged(int heightDiff, boolean isVisible);
    }

    public static void hideKeyboard(EditText editText, Activity activity) {
        try {
            InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the result of hideSoftInputFromWindow. When there is no focused view,
     * getCurrentFocus yields null and the resulting exception is caught, so the method returns
     * false.
     */
    public static boolean hideKeyboardFromFocus(Activity activity) {
        try {
            InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            return systemService.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Infers the keyboard from how much of the decor view lies outside the visible display frame.
     * The listener is called only when that hidden height changes.
     */
    public static void addSoftKeyboardListener(Activity activity, OnSoftKeyboardChangeListener listener) {

        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so that the first layout pass always reports, because a real difference
            // is never negative.
            int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                int height = decorView.getHeight();
                int diff = height - visibleHeight;
                if (lastHeight != diff) {
                    // For a decor height of 2000 and a visible height of 1200, diff is 800 and the
                    // ratio is 0.6. isVisible is then false, so the listener receives isVisible
                    // true for the keyboard.
                    double decorHeight = (double) visibleHeight / height;
                    // isVisible means that more than 80% of the view is visible, which counts as
                    // keyboard hidden. That is why its negation is passed to the listener.
                    boolean isVisible = decorHeight > 0.8;
                    listener.onSoftKeyboardChanged(diff, !isVisible);
                }
                lastHeight = diff;
            }
        });
    }

    public static void showKeyboard(EditText editText, Activity activity) {
        try {
            InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.showSoftInput(editText,
                    InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
        }
    }

    public static void toggleKeyboard(EditText editText, Activity activity) {
        try {
            InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles keyboard state for the whole window, so the editText argument is not used.
            systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


}
