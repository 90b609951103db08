/*
 * Computes MD5 digests of strings and files and turns them into lowercase hexadecimal text. The
 * methods share the one static MessageDigest created in the static block. Each method feeds it
 * bytes and calls digest() to get the 16-byte hash. The hash is then rendered as 32 hex
 * characters, either inline or through bytesToHex, which calls bytesToHexRange and then
 * appendHexByte for each byte. md5Utf8 and md5HexUtf8 encode the input as UTF-8, while md5Half,
 * md5Hex and md5ToHexChars use the platform default charset.
 */
package com.soltetia.cartoon.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Every method works on the one shared digest below. md5Utf8, md5Half and md5File hold the
 * class lock while using it.
 */
public class MD5Util {
    /**
     * Assigned once in the static block; it stays null if MD5 is unavailable, because that
     * exception is only printed.
     */
    public static MessageDigest digest = null;
    /**
     * Lookup table indexed by a 4-bit value from 0 to 15 that gives its lowercase hex character.
     */
    public static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static synchronized String md5Utf8(String s) {
        // reset discards any bytes left from an unfinished update, so the hash covers only s.
        digest.reset();
        try {
            digest.update(s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If the encoding is unsupported, the method returns an empty string instead of a
            // hash.
            return "";
        }
        // digest() returns the 16-byte hash and also resets the digest for the next call.
        byte[] md5Bytes = digest.digest();
        return bytesToHex(md5Bytes);
    }

    /*
     * 转换成16进制显示，取中间16位（去掉前8位和后8位）
     */
    public static synchronized String md5Half(String s) {
        digest.reset();
        digest.update(s.getBytes());
        StringBuffer hexString = new StringBuffer();
        byte[] d = digest.digest();
        int len = d.length;
        for (int i = 0; i < len;) {
            int u = d[i];
            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; byte 0xF0 is -16 and
            // becomes 240, printed as f0.
            if (u < 0) {
                u += 256;
            }
            // Integer.toHexString drops leading zeros, so values below 16 get a '0' prefix to keep
            // two characters per byte; 10 becomes "0a".
            if (u < 16) {
                hexString.append("0");

            }
            hexString.append(Integer.toHexString(u));
            i++;
        }
        // The full string has 32 characters; substring(8, 24) keeps characters 8 through 23 and
        // drops the first and last 8.
        return hexString.substring(8, 24);
    }

    /**
     * Uses the same byte-to-hex loop as md5Half but returns all 32 characters, hashing the
     * default-charset bytes of s.
     */
    public static String md5Hex(String s) {
        digest.reset();
        digest.update(s.getBytes());
        StringBuffer hexString = new StringBuffer();
        byte[] d = digest.digest();
        int len = d.length;
        int i = 0;
        int u = 0;
        while (i < len) {
            u = d[i];
            if (u < 0) {
                u += 256;
            }
            if (u < 16) {
                hexString.append("0");

            }
            hexString.append(Integer.toHexString(u));
            i++;
        }
        return hexString.toString();
    }

    /*
     * UTF-8编码后转换成32位16进制字符串
     */
    public static String md5HexUtf8(String s) {
        digest.reset();
        try {
            // If UTF-8 is rejected, the exception is swallowed and the hash is taken over no input
            // after the reset.
            digest.update(s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        byte[] d = digest.digest();
        StringBuffer hexString = new StringBuffer();
        int len = d.length;
        for (int i = 0; i < len; i++) {
            // 0xFF & d[i] turns the signed byte into 0 to 255; a one-character result such as "7"
            // is padded to "07".
            if (Integer.toHexString(0xFF & d[i]).length() == 1) {
                hexString.append("0").append(Integer.toHexString(0xFF & d[i]));
            } else {
                hexString.append(Integer.toHexString(0xFF & d[i]));
            }
        }
        return hexString.toString();
    }

    public static synchronized String md5File(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int read;
            // Only the first read bytes of each 1024-byte chunk are fed, so a short final chunk
            // adds no stale bytes.
            while ((read = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        } finally {
            // The stream is closed in finally even when a read throws; the IOException then
            // reaches the caller.
            inputStream.close();
        }
        byte[] md5Bytes = digest.digest();
        return bytesToHex(md5Bytes);
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexRange(bytes, 0, bytes.length);
    }

    public static String bytesToHexRange(byte[] bytes, int start, int count) {
        // Each byte yields two characters, so a capacity of count*2 avoids growth; bytes[start] to
        // bytes[start+count-1] are read.
        StringBuffer sb = new StringBuffer(count * 2);
        int end = start + count;
        for (int i = start; i < end; i++) {
            appendHexByte(bytes[i], sb);
        }
        return sb.toString();
    }

    public static void appendHexByte(byte value, StringBuffer buffero) {
        // Masking with 0xF0 before the shift keeps the index in 0..15 even for a negative byte;
        // for 0xAB the digits are 'a' and 'b'.
        char highDigit = hexDigits[(value & 0xF0) >> 4];
        char lowDigit = hexDigits[value & 0x0F];
        buffero.append(highDigit);
        buffero.append(lowDigit);
    }


    public static String md5ToHexChars(String str) {     //str是一个字符串
        byte[] bt = str.getBytes();
        digest.reset();
        digest.update(bt);
        byte[] d = digest.digest();
        int n = d.length;
        // n << 1 doubles the 16 digest bytes to 32 output characters.
        char[] out = new char[n << 1];
        //转换d中的每个字节
        for (int i = 0, j = 0; i < n; i++) {
            int u = d[i];
            // Masking with 0xF0 first drops the sign-extended bits of the negative int u, and >>>
            // 4 then moves the high nibble down.
            out[j++] = hexDigits[(0xF0 & u) >>> 4];
            out[j++] = hexDigits[0x0F & u];
        }
        return new String(out);
    }

}
