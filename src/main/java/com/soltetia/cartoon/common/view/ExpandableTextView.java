/*
 * Caps a comment's text at COLLAPSED_LINES lines behind a toggle. setText lifts the cap and then
 * posts a check of the laid-out line count, which decides whether the toggle shows. The toggle's
 * clicks flip expanded, and applyState turns that flag and the toggle's visibility into the text's
 * maximum lines and the toggle's label.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A comment's text that shows at most COLLAPSED_LINES lines, with a "全文"/"收起" switch under it
 * when the text is longer. Links in the text stay clickable; a click elsewhere on the text goes
 * to the OnContentClickListener.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 5;

    public interface OnContentClickListener {
        void onClick();
    }

    private final TextView contentText;

    private final TextView toggleText;

    private boolean expanded;

    private OnContentClickListener onContentClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextColor(0xFF333333);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Makes link spans in the text respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Taps on the text go to the listener from setOnContentClickListener; with no listener set
        // they do nothing.
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null) {
                    onContentClickListener.onClick();
                }
            }
        });
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        toggleText = new TextView(context);
        toggleText.setTextColor(Color.parseColor("#4A90E2"));
        toggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Hidden until setText finds the text longer than COLLAPSED_LINES.
        toggleText.setVisibility(GONE);
        toggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyState();
            }
        });
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the text collapsed; the switch appears once the laid-out text proves longer than
     * COLLAPSED_LINES lines.
     */
    public void setText(CharSequence text) {
        expanded = false;
        // The cap is lifted before the new text goes in, so the line count read later is the full
        // count and not the five lines left from a previously collapsed text.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text);
        toggleText.setVisibility(GONE);
        // Posted so that the count is read once the new text has been laid out.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // Example: text of 7 lines shows the toggle and collapses to 5 lines under "全文";
                // text of exactly 5 lines leaves the toggle hidden and the text whole.
                boolean tooLong = contentText.getLineCount() > COLLAPSED_LINES;
                toggleText.setVisibility(tooLong ? VISIBLE : GONE);
                applyState();
            }
        });
    }

    private void applyState() {
        // Short text is never capped, whatever expanded holds, and the label is left untouched.
        if (toggleText.getVisibility() != VISIBLE) {
            contentText.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleText.setText(expanded ? "收起" : "全文");
    }

    /**
     * The TextView holding the text.
     */
    public TextView getTextViewContent() {
        // Text set directly on this view skips the line check that setText runs.
        return contentText;
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.onContentClickListener = listener;
    }
}
