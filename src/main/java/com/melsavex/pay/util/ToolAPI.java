package com.melsavex.pay.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the Gangu payment: the order date travels as text in one fixed pattern, and the
 * pay deadline is shown in the same pattern.
 */
public class ToolAPI {

    private static final String DATE_PATTERN = "yyyy/MM/dd HH:mm:ss";

    /** The current time as order-date text. */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
    }

    /** The date written by getCurrentDate; null when text does not fit the pattern. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** date in the order-date pattern; "" for null. */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }
}
