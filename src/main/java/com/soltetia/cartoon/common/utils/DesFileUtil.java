/*
 * Converts strings to and from DES ciphertext carried as Base64 text. encrypt passes the UTF-8
 * bytes of the clear text to encryptBytes, which encrypts them and Base64-encodes the result.
 * decrypt does the reverse: it Base64-decodes the input, passes it to decryptBytes and reads the
 * bytes back as UTF-8. The byte-level methods build the key from sKey on every call and rethrow
 * failures wrapped in a new Exception. The string methods swallow any failure and return an empty
 * string.
 */
package com.soltetia.cartoon.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesFileUtil {
    // 算法/模式/补码方式
    public static final String CIPHER_TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * Returns an empty string on any failure. A wrong key, bad Base64 or bad padding therefore
     * looks the same to the caller as an empty clear text.
     */
    public static String decrypt(String sKey, String decryptString) {
        try {
            byte[] temp;

            //1.if common android
            if (System.getProperty("os.name") != null && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System.getProperty("os.name").equalsIgnoreCase("linux"))) {
                //use android decode base64
                temp = decryptBytes(sKey, Base64.decode(decryptString, Base64.DEFAULT));
            } else {
                //else
                temp = decryptBytes(sKey, Base64.decode(decryptString, Base64.DEFAULT));
            }

            return new String(temp, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] decryptBytes(String sKey, byte[] encrytedBytes) throws Exception {
        try {
            // DESKeySpec uses only the first 8 bytes of the key, so two keys that share those
            // bytes act the same. A key shorter than 8 bytes throws here.
            DESKeySpec desKeySpec = new DESKeySpec(sKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key,
                    new IvParameterSpec("".getBytes("UTF-8")));

            byte[] decryptedBytes = cipher.doFinal(encrytedBytes);

            return decryptedBytes;
        } catch (Exception e) {
            // The wrapper keeps the original exception as its cause, so callers can still inspect
            // it.
            throw new Exception(e);
        }
    }

    /**
     * 使用密钥加密给定的数据
     *
     * @param sKey      密钥
     * @param clearText 加密的明文
     * @return 加密后的密文
     */
    public static String encrypt(String sKey, String clearText) {
        try {
            String encrypedString = encryptBytes(sKey, clearText.getBytes("UTF-8"));
            // Base64.DEFAULT ends its output with a newline, and trim removes it. Line breaks
            // inside longer output are kept.
            return encrypedString.trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptBytes(String sKey, byte[] toEncryptBytes) throws Exception {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(sKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key,
                    new IvParameterSpec("".getBytes("UTF-8")));

            // 钥密 Encrypt
            byte[] encryptedBytes = cipher.doFinal(toEncryptBytes);

            String encrypedString = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            return encrypedString;//base64 version
        } catch (Exception e) {
            throw new Exception(e);
        }
    }


}
