package com.soltetia.cartoon.common.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text, for grouping names by letter. The common Chinese characters of
 * GB2312 (level 1) are ordered by pinyin, so a character's initial is found from the code at which
 * each initial letter starts.
 */
public class CharacterParser {

    /** GB2312 code of the first level-1 character of each initial in LETTERS; the last is the end. */
    private static final int[] LETTER_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980,
            53689, 54481, 55290};
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    private static volatile CharacterParser instance;

    private final Charset gb2312 = Charset.forName("GB2312");

    public static CharacterParser getInstance() {
        if (instance == null) {
            synchronized (CharacterParser.class) {
                if (instance == null) {
                    instance = new CharacterParser();
                }
            }
        }
        return instance;
    }

    /**
     * text with each common Chinese character replaced by the upper-case initial of its pinyin;
     * other characters are kept. A null text gives "".
     */
    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c < 128 ? c : initialOf(c));
        }
        return sb.toString();
    }

    private char initialOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= LETTER_STARTS[i] && code < LETTER_STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
