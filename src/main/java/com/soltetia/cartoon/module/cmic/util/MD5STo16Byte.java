/*
 * Encodes text as UTF-8, digests it with MD5 and writes each digest byte as two HEX characters,
 * high nibble first.
 */
package com.soltetia.cartoon.module.cmic.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The 16-byte MD5 digest of a string, written as 32 upper-case hex digits (the token check's sign). */
public class MD5STo16Byte {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String toMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Masking after the shift drops sign extension: byte 0xA7 is -89, shifts to -6,
                // and & 0x0F gives 10, so 'A', then '7'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
