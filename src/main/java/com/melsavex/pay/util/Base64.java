/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back. A static block fills
 * ENCODE_TABLE with the 64 alphabet characters and DECODE_TABLE as its inverse. encode works in
 * 3-byte groups and pads the last group. decode strips whitespace and then checks length,
 * characters and padding, returning null for the malformed input it detects.
 */
package com.melsavex.pay.util;

public final class Base64 {
    // 每个byte具有8个bit
    public static final int BITS_PER_BYTE = 8;

    // byte的符号位
    public static final int BYTE_SIGN_BIT = -128;

    // 两个字节的bit数
    public static final int BITS_PER_SHORT = 16;

    // 每组(3个字节)的bit数
    public static final int BITS_PER_GROUP = BITS_PER_BYTE * 3;

    // 每组字符长度
    public static final int CHARS_PER_GROUP = 4;

    // 解码表
    public static byte[] DECODE_TABLE = new byte[128];

    public static final int ASCII_SIZE = 128;

    public static final int ENCODE_SIZE = 64;

    public static char[] ENCODE_TABLE = new char[ENCODE_SIZE];

    // 补充字符
    public static char PAD_CHAR = '=';

    static {
        // 初始化解码表
        int ii, cc, c;
        // Every slot starts at -1, which isBase64Char treats as outside the alphabet, and '='
        // keeps this value.
        for (ii = 0; ii < ASCII_SIZE; ii++) {
            DECODE_TABLE[ii] = (byte) -1;
        }

        // 初始化大小字母
        for (ii = 65; ii <= 90; ii++) {
            // Each alphabet character maps to its index in ENCODE_TABLE, so
            // DECODE_TABLE[ENCODE_TABLE[n]] equals n for n from 0 to 63.
            DECODE_TABLE[ii] = (byte) (ii - 65);
        }
        for (ii = 97; ii <= 122; ii++) {
            DECODE_TABLE[ii] = (byte) (ii - 97 + 26);
        }

        // 初始化数字
        for (ii = 48; ii <= 57; ii++) {
            DECODE_TABLE[ii] = (byte) (ii - 48 + 52);
        }
        // 初始化其他字符
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        // 初始化编码表
        for (ii = 0; ii <= 25; ii++) {
            ENCODE_TABLE[ii] = (char) ('A' + ii);
        }

        for (ii = 26, cc = 0; ii <= 51; ii++, cc++) {
            ENCODE_TABLE[ii] = (char) ('a' + cc);
        }

        for (ii = 52, c = 0; ii <= 61; ii++, c++) {
            ENCODE_TABLE[ii] = (char) ('0' + c);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    //region public

    public static String encode(byte[] binaryData) {
        // Null input gives null, and an empty array gives an empty string.
        if (binaryData == null) {
            return null;
        }

        // 数据的bit数
        int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";
        }

        // For 5 bytes there are 40 bits, which make 1 full triplet with 16 bits left, so the
        // output has 2 groups and 8 characters.
        int fewerThan24bits = lengthDataBits % BITS_PER_GROUP;
        int numberTriplets = lengthDataBits / BITS_PER_GROUP;

        int nberGroups = (0 == fewerThan24bits) ? numberTriplets : numberTriplets + 1;

        int dataLength = nberGroups * CHARS_PER_GROUP;

        char encodedData[] = new char[dataLength];

        // 编码中间值
        int k1, k2, l1, l2;
        // 二进制数据
        int b1, b2, b3;
        // 字符指针位置
        int encodedIndex = 0;
        int dataIndex = 0;
        for (int i = 0; i < numberTriplets; i++) {
            // Bytes widen to ints with sign extension, so values from 0x80 to 0xFF arrive
            // negative.
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            // 取低位bit
            l1 = (byte) b2 & 0x0f;
            l2 = (byte) b1 & 0x03;

            // 右移，负数时清除符号扩展出的高位
            k1 = ((b1 & ~0x7f) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            // 同b1一样
            k2 = ((b2 & ~0x7f) == 0) ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);

            // 取b3的高2位
            byte d3 = ((b3 & ~0x7f) == 0) ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xfc);

            // Each triplet yields four 6-bit indices: the top 6 bits of b1, then the low 2 of b1
            // with the top 4 of b2, then the low 4 of b2 with the top 2 of b3, then the low 6 of
            // b3. For negative bytes the XOR clears the copied sign bits, so b1 = 0xFF gives k1 =
            // 63.
            encodedData[encodedIndex++] = ENCODE_TABLE[k1];
            encodedData[encodedIndex++] = ENCODE_TABLE[(byte) (l2 << 4 | k2)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(byte) (l1 << 2 | d3)];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // 将剩余的几个字节编码
        if (fewerThan24bits == BITS_PER_BYTE) {
            // With one byte left the output is two characters plus two pads, so 0xFF becomes
            // "/w==".
            b1 = binaryData[dataIndex++];
            l2 = (byte) b1 & 0x03;
            k1 = ((b1 & ~0x7f) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[k1];
            encodedData[encodedIndex++] = ENCODE_TABLE[(byte) (l2 << 4)];
            // The left index is taken before the right one, so this writes '=' into two
            // consecutive slots.
            encodedData[encodedIndex++] = encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == BITS_PER_SHORT) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];

            l1 = (byte) b2 & 0x0f;
            l2 = (byte) b1 & 0x03;

            k1 = ((b1 & ~0x7f) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            k2 = ((b2 & ~0x7f) == 0) ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
            encodedData[encodedIndex++] = ENCODE_TABLE[k1];
            encodedData[encodedIndex++] = ENCODE_TABLE[(byte) (l2 << 4 | k2)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(byte) (l1 << 2)];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedData);
    }

    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }

        // 移除空格
        char[] base64Data = encoded.toCharArray();

        // Works on a copy of the string's characters, and the returned count is the length of the
        // compacted prefix; later slots are ignored.
        int len = removeWhitespace(base64Data);

        // Padding is required, so input such as "/w" without "==" is rejected here.
        if (len % CHARS_PER_GROUP != 0) {
            // 长度不是4的倍数
            return null;
        }

        int numberQuadruple = len / CHARS_PER_GROUP;

        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte decodedData[] = null;
        byte b1, b2, b3, b4;
        char d1, d2, d3, d4;

        int i;
        int j = 0;
        int decodedIndex = 0;
        int datalength = 0;
        datalength = numberQuadruple * 3;

        // Sized for full groups, and when the last group is padded a shorter copy is returned
        // instead.
        decodedData = new byte[datalength];

        // Each group before the last must be four alphabet characters, and a '=' here fails
        // isBase64Char and returns null.
        for (i = 0; i < numberQuadruple - 1; i++) {
            if (!isBase64Char(d1 = base64Data[j++]) || !isBase64Char(d2 = base64Data[j++])
                    || !isBase64Char(d3 = base64Data[j++]) || !isBase64Char(d4 = base64Data[j++])) {
                return null;
            }

            b1 = DECODE_TABLE[d1];
            b2 = DECODE_TABLE[d2];
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];

            decodedData[decodedIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedData[decodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[decodedIndex++] = (byte) (b3 << 6 | b4);
        }

        // 获取最后一组的前两个编码
        if (!isBase64Char(d1 = base64Data[j++]) || !isBase64Char(d2 = base64Data[j++])) {
            return null;
        }

        // After the loop, i equals the number of groups already decoded and decodedIndex equals i
        // * 3.
        b1 = DECODE_TABLE[d1];
        b2 = DECODE_TABLE[d2];

        d3 = base64Data[j++];
        d4 = base64Data[j++];

        if (!isBase64Char(d3) || !isBase64Char(d4)) {
            if (isPadding(d3) && isPadding(d4)) {
                // With "xx==" only 8 bits are real, so the low 4 bits of the second character must
                // be zero; "/w==" gives 0xFF, while "/x==" is rejected.
                if ((b2 & 0xf) != 0) {
                    return null;
                }

                byte[] tmp = new byte[i * 3 + 1];

                System.arraycopy(decodedData, 0, tmp, 0, i * 3);

                tmp[decodedIndex] = (byte) (b1 << 2 | b2 >> 4);

                return tmp;
            } else if (!isPadding(d3) && isPadding(d4)) {
                b3 = DECODE_TABLE[d3];

                // With "xxx=" 16 bits are real, so the low 2 bits of the third character must be
                // zero.
                if ((b3 & 3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[i * 3 + 2];

                System.arraycopy(decodedData, 0, tmp, 0, i * 3);

                tmp[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);

                tmp[decodedIndex] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                // Any other mix, such as '=' followed by a non-pad character, is rejected.
                return null;
            }
        } else {
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];

            decodedData[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);

            decodedData[decodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));

            decodedData[decodedIndex++] = (byte) (b3 << 6 | b4);
        }
        return decodedData;
    }

    /**
     * The range check comes first, so characters beyond ASCII never index the table.
     */
    public static boolean isBase64Char(char ch) {
        return (ch < ASCII_SIZE && DECODE_TABLE[ch] != -1);
    }

    public static boolean isPadding(char ch) {
        return ch == PAD_CHAR;
    }

    public static boolean isWhitespace(char ch) {
        return ch == '\n' || ch == '\r' || ch == '\t' || ch == ' ';
    }

    /**
     * Keeps the non-whitespace characters in order at the front and returns how many were kept;
     * only space, tab, CR and LF are removed.
     */
    public static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        // 原地压缩，去掉空白字符
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
    //endregion
}
