/*
 * Builds its whole view in code rather than from a layout: a centred vertical panel on a rounded,
 * translucent black background, holding a spinner above one line of white text. The text is empty
 * until setLoadingText or setMessage fills it, so a caller that wants a message sets it before or
 * after show().
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a message ("sending…"), shown while a request runs.
 * It can be cancelled by back but not by a touch outside.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Sizes are given in dp and turned into pixels for the screen; at density 2.0 the 20 dp
        // padding becomes 40 px.
        int padding = dp(context, 20);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xCC is 204 of 255, so the panel is black at about 80% opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36)));

        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 10);
        content.addView(messageText, textParams);

        setContentView(content);
        if (getWindow() != null) {
            // Clears the default dialog frame so only the rounded panel shows, with nothing square
            // drawn behind its corners.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    private static int dp(Context context, float value) {
        // The cast drops the fraction: 20 dp at density 2.625 is 52.5, which becomes 52 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Sets the message under the spinner.
     */
    public void setLoadingText(String text) {
        messageText.setText(text);
    }

    /**
     * Same as setLoadingText.
     */
    public void setMessage(String text) {
        setLoadingText(text);
    }
}
