/*
 * Most methods are one-line aliases that forward to a few core routines, so each alias behaves
 * exactly like the routine it calls, including its null handling. The core routines chain further:
 * defaultIfEmpty relies on isEmpty, formatCount on toLong, and the text helpers on nullToEmpty.
 * The only state is a shared Random for section labels and a compiled email pattern, both made
 * once when the class loads. The int and long parsers try a whole-number parse, then a decimal
 * parse that truncates, before they fall back.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Null-safe helpers for text, numbers and lists shown or sent by the app. The "to text" helpers
 * turn null into "" and anything else into its String.valueOf; the "is empty" helpers accept a
 * CharSequence, a Collection, a Map or an array and treat null as empty; the number parsers fall
 * back to a default (0 unless given) for null or unparsable text.
 */
public class StringUtils {

    /**
     * Shared by every getSectionNumber call; it is seeded once, when the class loads.
     */
    private static final Random RANDOM = new Random();
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    // ---------------------------------------------------------------- emptiness

    public static boolean isEmpty(Object value) {
        // The checks run in order; an object of any other type, such as an Integer or a Boolean,
        // is never empty.
        if (value == null) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        // Array.getLength also works on primitive arrays, so an int[0] counts as empty.
        if (value.getClass().isArray()) return Array.getLength(value) == 0;
        return false;
    }

    /**
     * Same check as isEmpty, so an empty list or map counts here as well as an empty string.
     */
    public static boolean isEmptyString(Object value) {
        return isEmpty(value);
    }

    public static boolean isStringEmpty(Object value) {
        return isEmpty(value);
    }

    public static boolean isEmptyText(Object value) {
        return isEmpty(value);
    }

    public static boolean isTextEmpty(Object value) {
        return isEmpty(value);
    }

    public static boolean isEmptyList(Object value) {
        return isEmpty(value);
    }

    public static boolean isListEmpty(Object value) {
        return isEmpty(value);
    }

    public static boolean isEmptyCollection(Object value) {
        return isEmpty(value);
    }

    public static boolean isNullOrEmpty(Object value) {
        return isEmpty(value);
    }

    /**
     * Forwards to isEmpty, so it is also true for "" and for empty collections, not only for null.
     */
    public static boolean isNull(Object value) {
        return isEmpty(value);
    }

    /** Empty or only whitespace. */
    public static boolean isBlank(Object value) {
        // Looks only at toString, so an empty List, whose text is "[]", is not blank even though
        // isEmpty says it is empty; " \t" is blank.
        return value == null || value.toString().trim().length() == 0;
    }

    // ---------------------------------------------------------------- null-safe text

    /** "" for null, else String.valueOf(value). */
    public static String nullToEmpty(Object value) {
        // String.valueOf uses the object's toString, so the number 5 gives "5" and Boolean.TRUE
        // gives "true".
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Forwards to nullToEmpty, like the other "to text" helpers that follow.
     */
    public static String toSafeString(Object value) {
        return nullToEmpty(value);
    }

    public static String safeString(Object value) {
        return nullToEmpty(value);
    }

    public static String nonNull(Object value) {
        return nullToEmpty(value);
    }

    public static String notNull(Object value) {
        return nullToEmpty(value);
    }

    public static String toNonNull(Object value) {
        return nullToEmpty(value);
    }

    public static String emptyIfNull(Object value) {
        return nullToEmpty(value);
    }

    public static String toNonNullString(Object value) {
        return nullToEmpty(value);
    }

    public static String nonNullString(Object value) {
        return nullToEmpty(value);
    }

    public static String valueOf(Object value) {
        return nullToEmpty(value);
    }

    public static String toText(Object value) {
        return nullToEmpty(value);
    }

    public static String toStringSafe(Object value) {
        return nullToEmpty(value);
    }

    public static String toStringValue(Object value) {
        return nullToEmpty(value);
    }

    public static String valueToString(Object value) {
        return nullToEmpty(value);
    }

    public static String objectToString(Object value) {
        return nullToEmpty(value);
    }

    public static String numberToString(Object value) {
        return nullToEmpty(value);
    }

    public static String longToString(long value) {
        // Takes a primitive, so there is no null case.
        return String.valueOf(value);
    }

    /**
     * Accepts any object, not only an int, and gives its text.
     */
    public static String intToString(Object value) {
        return nullToEmpty(value);
    }

    /** The value as text, or defaultValue when it is null. */
    public static String intToString(Object value, String defaultValue) {
        // Only null is replaced; an empty string is returned as it is.
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static String safeText(Object value) {
        return nullToEmpty(value);
    }

    public static String toDisplayText(Object value) {
        return nullToEmpty(value);
    }

    /**
     * Returns the same as nullToEmpty; no characters are removed.
     */
    public static String filterTxt(Object value) {
        return nullToEmpty(value);
    }

    public static String formatText(Object value) {
        return nullToEmpty(value);
    }

    /**
     * The name is returned as its text, with null turned into "".
     */
    public static String formatNickName(Object value) {
        return nullToEmpty(value);
    }

    /** Trimmed text of a URL; "" for null. */
    public static String formatUrl(Object url) {
        // Only the ends are trimmed, so "  /img/a.png " becomes "/img/a.png"; nothing is encoded
        // or resolved.
        return nullToEmpty(url).trim();
    }

    public static String formatImageUrl(Object url) {
        return formatUrl(url);
    }

    public static String toImageUrl(Object url) {
        return formatUrl(url);
    }

    /**
     * Only trims, like formatUrl.
     */
    public static String normalize(Object url) {
        return formatUrl(url);
    }

    // ---------------------------------------------------------------- defaults

    /** value when it is neither null nor "", else defaultValue. */
    public static String defaultIfEmpty(Object value, String defaultValue) {
        // Uses isEmpty, so an empty collection also gives defaultValue, while whitespace such as "
        // " counts as a value and is returned.
        return isEmpty(value) ? defaultValue : String.valueOf(value);
    }

    /**
     * Alias of defaultIfEmpty.
     */
    public static String orDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String valueOrDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String emptyToDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String stringOrDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String getNameOrDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    // ---------------------------------------------------------------- comparison

    /**
     * Both null, equal, or equal as text (so 5 and "5" match); false when only one is null.
     */
    public static boolean isEquals(Object a, Object b) {
        // When either side is null, a == b is true only when both are null.
        if (a == null || b == null) return a == b;
        // The text fallback also makes Integer 5 and Long 5 match, as well as any two objects
        // whose toString texts agree.
        return a.equals(b) || a.toString().equals(b.toString());
    }

    public static boolean isEqual(Object a, Object b) {
        return isEquals(a, b);
    }

    /**
     * Static with two parameters, so it overloads rather than overrides Object.equals(Object).
     */
    public static boolean equals(Object a, Object b) {
        return isEquals(a, b);
    }

    public static boolean equalsSafe(Object a, Object b) {
        return isEquals(a, b);
    }

    public static boolean equalsString(Object a, Object b) {
        return isEquals(a, b);
    }

    public static boolean equalsText(Object a, Object b) {
        return isEquals(a, b);
    }

    public static boolean isSame(Object a, Object b) {
        return isEquals(a, b);
    }

    public static boolean isSameString(Object a, Object b) {
        return isEquals(a, b);
    }

    public static boolean isSameCode(Object a, Object b) {
        return isEquals(a, b);
    }

    public static boolean isSameId(Object a, Object b) {
        return isEquals(a, b);
    }

    /**
     * Texts are compared exactly, so "1.0" and "1.00" differ, while Double 1.0 and "1.0" match.
     */
    public static boolean isSameVersion(Object a, Object b) {
        return isEquals(a, b);
    }

    /** text is not null and contains part. */
    public static boolean containsString(String text, String part) {
        // A null part gives false rather than reaching contains.
        return text != null && part != null && text.contains(part);
    }

    /** text is not null and starts with prefix. */
    public static boolean matches(String text, String prefix) {
        // A plain prefix test, not a regular expression: matches("abc", "a.") is false.
        return text != null && prefix != null && text.startsWith(prefix);
    }

    public static boolean isEmail(String text) {
        // The text is trimmed first, so surrounding spaces do not stop a match.
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /** Nothing to load: skip when load is false. */
    public static boolean shouldSkip(boolean load) {
        return !load;
    }

    // ---------------------------------------------------------------- indexes

    /** 0 <= index < size. */
    public static boolean isValidIndex(int index, int size) {
        // A size of 0 or less makes every index invalid.
        return index >= 0 && index < size;
    }

    public static boolean isIndexValid(int index, int size) {
        return isValidIndex(index, size);
    }

    public static boolean isIndexInRange(int index, int size) {
        return isValidIndex(index, size);
    }

    public static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // ---------------------------------------------------------------- numbers

    /** A Number's int value, or the text parsed (also "3.0"), else defaultValue. */
    public static int toInt(Object value, int defaultValue) {
        // A Number is narrowed directly, so 3.9 gives 3 and a Long outside int range wraps around.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value == null) return defaultValue;
        String text = value.toString().trim();
        try {
            // Whole-number text is handled here; "3.7" fails and is tried again as a decimal
            // below.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                // The cast truncates toward zero: "3.7" gives 3 and "-3.7" gives -3; text too
                // large for an int gives Integer.MAX_VALUE.
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                // Reached for text such as "abc" or "".
                return defaultValue;
            }
        }
    }

    public static int toInt(Object value) {
        // With a default of 0, a result of 0 cannot tell "0" apart from bad input.
        return toInt(value, 0);
    }

    public static int parseInt(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    /**
     * Takes any object and never throws, unlike Integer.parseInt.
     */
    public static int parseInt(Object value) {
        return toInt(value, 0);
    }

    public static int parseInteger(Object value) {
        return toInt(value, 0);
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int toIntOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int getIntOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int intValueOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int convertId(Object value) {
        return toInt(value, 0);
    }

    /**
     * The id goes through toInt, so a missing or bad id becomes 0.
     */
    public static int parseUserId(Object value) {
        return toInt(value, 0);
    }

    /** A Number's long value, or the text parsed, else 0. */
    public static long toLong(Object value) {
        // Same order as toInt, but with longs and a fixed fallback of 0.
        if (value instanceof Number) return ((Number) value).longValue();
        if (value == null) return 0L;
        String text = value.toString().trim();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                // "12.9" gives 12; text beyond the long range gives Long.MAX_VALUE or
                // Long.MIN_VALUE.
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    /**
     * Alias of toLong.
     */
    public static long parseLong(Object value) {
        return toLong(value);
    }

    public static long toLongValue(Object value) {
        return toLong(value);
    }

    /** true for Boolean.TRUE, "true" (any case) or "1"; defaultValue for null. */
    public static boolean toBoolean(Object value, boolean defaultValue) {
        if (value == null) return defaultValue;
        // A Boolean is used as it is; other objects go by their text.
        if (value instanceof Boolean) return (Boolean) value;
        String text = value.toString().trim();
        // Anything else, including "yes" or "0", gives false rather than defaultValue, which
        // covers only null.
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    public static boolean toBoolean(Object value) {
        return toBoolean(value, false);
    }

    /**
     * Unlike Boolean.parseBoolean, "1" also counts as true here.
     */
    public static boolean parseBoolean(Object value) {
        return toBoolean(value, false);
    }

    /** The float as text, or defaultValue's text when the float is not a number. */
    public static String floatToString(float value, Object defaultValue) {
        // Only NaN is replaced; infinities print as "Infinity" or "-Infinity".
        return Float.isNaN(value) ? nullToEmpty(defaultValue) : String.valueOf(value);
    }

    /**
     * A count for display: below 10000 as it is, then in 万 (10^4) or 亿 (10^8) with one decimal,
     * e.g. 12345 gives "1.2万".
     */
    public static String formatCount(Object count) {
        // toLong accepts numbers and numeric text; anything it cannot parse counts as 0 and prints
        // "0".
        long value = toLong(count);
        // Negative counts also land here and print unchanged.
        if (value < 10000L) return String.valueOf(value);
        // Example: 100000 / 10000.0 = 10.0, formatted as "10.0", trimmed to "10", giving "10万";
        // Locale.US keeps the decimal point a dot.
        if (value < 100000000L) return trimZero(String.format(Locale.US, "%.1f", value / 10000.0)) + "万";
        // Example: 250000000 gives 2.5, so the result is "2.5亿".
        return trimZero(String.format(Locale.US, "%.1f", value / 100000000.0)) + "亿";
    }

    /**
     * Alias of formatCount.
     */
    public static String formatNumber(Object count) {
        return formatCount(count);
    }

    public static String formatPeopleCount(Object count) {
        return formatCount(count);
    }

    private static String trimZero(String text) {
        // Drops only a trailing ".0", so "1.2" stays and "10.0" becomes "10".
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /** A phone number with its middle four digits hidden, e.g. "138****5678". */
    public static String formatPhone(Object phone) {
        String text = nullToEmpty(phone);
        // Text shorter than 7 characters is shown whole.
        if (text.length() < 7) return text;
        // Centres the four hidden characters: for 11 digits start is (11 - 4) / 2 = 3, so
        // characters 3 to 6 are masked; for 8 characters start is 2.
        int start = (text.length() - 4) / 2;
        return text.substring(0, start) + "****" + text.substring(start + 4);
    }

    /**
     * A fresh section number for the "section" label of an ad shown among manga (1 to 200); the
     * ad views keep it on the ad so the same ad keeps its label.
     */
    public static String getSectionNumber() {
        // nextInt(200) gives 0 to 199, and adding 1 gives the label range.
        return String.valueOf(RANDOM.nextInt(200) + 1);
    }

    // ---------------------------------------------------------------- formatting

    public static String formatWithContext(Context context, String format, Object... args) {
        // A null format becomes "" and gives ""; String.format uses the default locale and throws
        // an IllegalFormatException when args do not fit the format.
        return String.format(nullToEmpty(format), args);
    }

    public static String formatWithContextArg(Context context, String format, Object... args) {
        return formatWithContext(context, format, args);
    }

    /**
     * A call with one argument reaches formatText(Object) instead, which does no formatting.
     */
    public static String formatText(Context context, String format, Object... args) {
        return formatWithContext(context, format, args);
    }
}
