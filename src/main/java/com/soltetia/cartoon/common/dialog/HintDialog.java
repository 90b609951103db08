/*
 * Builds its whole view in the constructor as one centred white TextView on a translucent black
 * rounded box, so setMessage works before or after show.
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
import android.widget.TextView;

/**
 * A short message in a dark rounded box that cannot be dismissed by the user; the caller closes
 * it (BaseActivity.showHintDialog closes it and its activity after 1.5 s).
 */
public class HintDialog extends Dialog {

    private final TextView messageText;

    public HintDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageText.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels, used as the padding and, halved, as the corner radius. At
        // density 2 that gives 32 px of padding and 16 px corners.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        messageText.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        messageText.setBackground(background);
        setContentView(messageText);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded box visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside touches are ignored, so only the caller's dismiss closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
