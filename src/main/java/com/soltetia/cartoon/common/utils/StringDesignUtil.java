package com.soltetia.cartoon.common.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Styled strings built from plain text.
 */
public class StringDesignUtil {

    /**
     * text with the first occurrence of part coloured with color (a colour string such as
     * "#FF6A00"). An empty or missing part, or an unparseable colour, leaves the text plain.
     */
    public static SpannableString highlight(String text, String part, String color) {
        SpannableString spannable = new SpannableString(StringUtils.nullToEmpty(text));
        if (TextUtils.isEmpty(part)) {
            return spannable;
        }
        int start = spannable.toString().indexOf(part);
        if (start < 0) {
            return spannable;
        }
        try {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        return spannable;
    }
}
