package com.soltetia.cartoon.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * Links in text set from HTML.
 */
public class TextHtmlUtil {

    /**
     * Replaces each link of the text in textView with one drawn without underline (it still opens
     * its url when tapped through the view's LinkMovementMethod).
     */
    public static void handleLinks(TextView textView) {
        CharSequence text = textView.getText();
        if (!(text instanceof Spannable) && text != null) {
            text = new SpannableString(text);
        }
        if (text == null) {
            return;
        }
        Spannable spannable = (Spannable) text;
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new NoUnderlineUrlSpan(span.getURL()), start, end, flags);
        }
        textView.setText(spannable);
    }

    private static class NoUnderlineUrlSpan extends URLSpan {
        NoUnderlineUrlSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
