/*
 * Encodes bytes to, and decodes text from, standard Base64 with the "+" and "/" alphabet and "="
 * padding, using lookup tables built once in the static initializer. decode strips whitespace in
 * place, requires a length that is a multiple of four, converts every full quad, then handles the
 * last quad separately for padding. An illegal character, a bad length or nonzero leftover bits
 * make decode return null rather than throw. encode turns each three bytes into four characters
 * and pads a one- or two-byte tail with "==" or "=".
 */
package com.soltetia.cartoon.common.utils;

public class Base64 {
    /**
     * Read by both encode and isPadChar; because it is a mutable static, changing it changes both.
     */
    public static char PAD_CHAR =  '=';
    public static final int ASCII_LIMIT = 128;
    /**
     * Maps an ASCII code to its 6-bit value, with -1 marking illegal characters, "=" among them.
     * The table has only 128 slots, so isBase64Char must reject larger chars before anything
     * indexes it.
     */
    public static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    public static char[] ENCODE_TABLE = new char[64];
    static
    {
        for (int charCount = ASCII_LIMIT, i = 0; i < charCount; i++)
            DECODE_TABLE[i] = -1; // pre-set all characters to illegal

        // A–Z map to 0–25, a–z to 26–51 and 0–9 to 52–61, so for example 'T' gets 19 and 'u' gets
        // 46.
        for (int i = 'Z'; i >= 'A'; i--) DECODE_TABLE[i] = (byte)(i - 'A');
        for (int i = 'z'; i >= 'a'; i--) DECODE_TABLE[i] = (byte)(i - 'a' + 26);
        for (int i = '9'; i >= '0'; i--) DECODE_TABLE[i] = (byte)(i - '0' + 52);
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) ENCODE_TABLE[i] = (char)('A'+i);
        for (int i = 26; i <= 51; i++) ENCODE_TABLE[i] = (char)('a'+i-26);
        for (int i = 52; i <= 61; i++) ENCODE_TABLE[i] = (char)('0'+i-52);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
    public static final int  BITS_PER_BYTE = 8;
    public static final int  BASE64_ALPHABET_SIZE = 64;
    public static final int CHARS_PER_QUAD = 4;
    public static final int BITS_PER_HALF_GROUP = 16;
    public static final int BITS_PER_GROUP = 24;
    /**
     * Equals 0xFFFFFF80, so b & SIGN_BIT_MASK is zero exactly when byte b is non-negative.
     */
    public static final int SIGN_BIT_MASK = ~0x7F;

    public static byte[] decode(String encodedString) {
        if (encodedString == null)
            return null;

        char[] base64Text = encodedString.toCharArray();
        // Whitespace is compacted out in place, and only the first base64TextLength chars are read
        // after this.
        int base64TextLength = removeWhitespace(base64Text);

        if (base64TextLength % CHARS_PER_QUAD != 0) {
            return null;
        }

        int lengthDiv4 = base64TextLength / CHARS_PER_QUAD; // length divided by 4, int division rounds to an int with floor()
        // Empty or all-whitespace input yields an empty array, while null input has already
        // returned null.
        if (lengthDiv4 == 0)
            return new byte[0];

        byte[] bytes = null;
        // Sized for input without padding; padded input is copied into a shorter array at the end.
        byte[] resultBytes = new byte[lengthDiv4 * 3];

        int index = 0;
        int resultBytesIdx = 0;

        int seg = 0;
        // Every quad except the last is decoded here. For "TWFu", with T=19, W=22, F=5 and u=46:
        // (19<<2)|(22>>4)=77, ((22&15)<<4)|(5>>2)=97, and (5<<6)|46 cast to byte gives 110, which
        // spells "Man".
        for (; seg < lengthDiv4-1; seg++) {
            char ch0 = base64Text[index++];
            if (!isBase64Char(ch0)) {
                return null;
            }

            char ch1 = base64Text[index++];
            if (!isBase64Char(ch1)) {
                return null;
            }

            char ch2 = base64Text[index++];
            if (!isBase64Char(ch2)) {
                return null;
            }

            char ch3 = base64Text[index++];
            if (!isBase64Char(ch3)) {
                return null;
            }

            byte b0 = DECODE_TABLE[ch0];
            byte b1 = DECODE_TABLE[ch1];
            byte b2 = DECODE_TABLE[ch2];
            byte b3 = DECODE_TABLE[ch3];

            resultBytes[resultBytesIdx++] = (byte)((b0 << 2) | (b1 >> 4));
            resultBytes[resultBytesIdx++] = (byte)(((b1 & ((1 << 4) - 1)) << 4) | ((b2 >> 2) & ((1 << 4) - 1)));
            resultBytes[resultBytesIdx++] = (byte)((b2 << 6) | b3);
        }

        // Decode last 4 chars, which may contain padding
        char ch0 = base64Text[index++];
        if(!isBase64Char(ch0))
            return null;
        char ch1 = base64Text[index++];
        if(!isBase64Char(ch1))
            return null;

        byte b0 = DECODE_TABLE[ch0];
        byte b1 = DECODE_TABLE[ch1];

        char ch2 = base64Text[index++];
        char ch3 = base64Text[index++];

        // A "=" in any earlier quad fails isBase64Char and returns null; padding is accepted only
        // here.
        if (isBase64Char(ch2) && isBase64Char(ch3)) // No padding, use all three bytes
        {
            byte b2 = DECODE_TABLE[ch2];
            byte b3 = DECODE_TABLE[ch3];
            resultBytes[resultBytesIdx++] = (byte)((b0 << 2) | (b1 >> 4));
            resultBytes[resultBytesIdx++] = (byte)(((b1 & ((1 << 4) - 1)) << 4) | ((b2 >> 2) & ((1 << 4) - 1)));
            resultBytes[resultBytesIdx] = (byte)(b3 | (b2 << 6));
            return resultBytes;
        }
        else if(isPadChar(ch2) && isPadChar(ch3)) // Use last byte
        {
            // With "==" only one byte is encoded, so the low 4 bits of the second char must be
            // zero. For "TQ==", b1=16 and 16&15=0, giving the single byte (19<<2)|(16>>4)=77.
            if ((b1 & ((1 << 4) - 1)) != 0) // Last 4 bits should be zero
                return null;
            // After the loop seg equals lengthDiv4-1, so seg*3 equals resultBytesIdx, the number
            // of bytes already decoded.
            bytes = new byte[seg * 3 + 1];
            System.arraycopy(resultBytes, 0, bytes, 0, seg * 3);
            bytes[resultBytesIdx] = (byte)((b0 << 2) | (b1 >> 4));
            return bytes;
        }
        else if(isBase64Char(ch2) && isPadChar(ch3)) // Use last two bytes
        {
            byte b2 = DECODE_TABLE[ch2];
            if ((b2 & ((1 << 2) - 1)) != 0) // Last 2 bits should be zero
                return null;
            bytes = new byte[seg * 3 + 2];
            System.arraycopy(resultBytes, 0, bytes, 0, seg * 3);
            bytes[resultBytesIdx] = (byte)((b0 << 2) | (b1 >> 4));
            bytes[resultBytesIdx + 1] = (byte)(((b2 >> 2) & ((1 << 4) - 1)) | ((b1 & ((1 << 4) - 1)) << 4));
        }

        // Any other pattern, such as "=" followed by a data char, leaves bytes null, so decode
        // returns null.
        return bytes;
    }

    public static String encode(byte[] octetString) {
        if (octetString == null)
            return null;

        int numberBytes = octetString.length*BITS_PER_BYTE;
        if (numberBytes == 0) {
            return "";
        }

        char[] encodedChars;
        // The tail is 0, 8 or 16 bits, meaning 0, 1 or 2 bytes left over after the full 3-byte
        // groups; any tail adds one padded quad. For example, 4 bytes give one full group plus one
        // quad, 8 chars in all.
        int lastPadding = numberBytes % BITS_PER_GROUP;
        int byteGroups = numberBytes / BITS_PER_GROUP;
        int quadrupletGroups = lastPadding != 0 ? (byteGroups + 1) : (byteGroups);
        encodedChars = new char[quadrupletGroups*CHARS_PER_QUAD];


        int i = 0;
        int j = 0;
        for (int group = 0; group < byteGroups; group++) {
            byte b0 = octetString[j++];
            byte b1 = octetString[j++];
            byte b2 = octetString[j++];

            byte low1 = (byte)(b1 & 0x0f);
            byte low0 = (byte)(b0 & 0x03);
            // shift without carrying the sign bit into the result
            byte val0 = (byte)((b0 & SIGN_BIT_MASK) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xC0);
            byte val1 = (byte)((b1 & SIGN_BIT_MASK) == 0 ? b1 >> 4 : (b1 >> 4) ^ 0xF0);
            byte val2 = (byte)((b2 & SIGN_BIT_MASK) == 0 ? b2 >> 6 : (b2 >> 6) ^ 0xFC);

            encodedChars[i++] = ENCODE_TABLE[val0];
            encodedChars[i++] = ENCODE_TABLE[val1 | (low0 << 4)];
            encodedChars[i++] = ENCODE_TABLE[(low1 << 2) | val2];
            // & widens b2 to int and keeps only the low 6 bits, so negative bytes need no sign
            // handling here.
            encodedChars[i++] = ENCODE_TABLE[b2 & 0x3f];
        }

        if (lastPadding == 1*BITS_PER_BYTE) //Include two bits of padding
        {
            byte b0 = octetString[j];
            byte low0 = (byte)(b0 & 0x03);
            byte val0 = (byte)((b0 & SIGN_BIT_MASK) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xC0);

            encodedChars[i++] = ENCODE_TABLE[val0];
            encodedChars[i++] = ENCODE_TABLE[low0 << 4];
            // The left index is taken before i++ and the right one after it, so both of the last
            // two slots get "=". For example, the single byte 77 encodes as "TQ==".
            encodedChars[i++] = encodedChars[i] = PAD_CHAR;
        }
        else if (lastPadding == 2*BITS_PER_BYTE) //Include four bits in padding
        {
            byte b0 = octetString[j++];
            byte b1 = octetString[j];
            byte low1 = (byte)(b1 & 0x0f);
            byte low0 = (byte)(b0 & 0x03);
            byte val0 = (byte)((b0 & SIGN_BIT_MASK) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xC0);
            byte val1 = (byte)((b1 & SIGN_BIT_MASK) == 0 ? b1 >> 4 : (b1 >> 4) ^ 0xF0);

            encodedChars[i++] = ENCODE_TABLE[val0];
            encodedChars[i++] = ENCODE_TABLE[val1 | (low0 << 4)];
            encodedChars[i++] = ENCODE_TABLE[low1 << 2];
            encodedChars[i] = PAD_CHAR;
        }


        String result = new String(encodedChars);

        return result;
    }

    public static boolean isBase64Char(char octet)
    {
        if (octet >= ASCII_LIMIT) {
            return false;
        }
        // "=" maps to -1, so padding never counts as a Base64 char.
        return DECODE_TABLE[octet] != -1;
    }

    public static boolean isPadChar(char octet)
    {
        if (octet == PAD_CHAR) {
            return true;
        }
        return false;
    }


    public static boolean isWhitespace(char octet)
    {
        // Only space, CR, LF and tab count as whitespace; any other char, such as a form feed,
        // stays in the text and later fails decode.
        return octet == ' ' || octet ==  '\r' || octet == '\n' || octet == '\t';
    }


    public static int removeWhitespace(char[] data)
    {
        if (data == null)
            return 0;

        // move non-whitespace characters to the front and count them
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
