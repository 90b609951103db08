package com.soltetia.cartoon.module.cmic.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA encryption of the token for the server-side token check. */
public class RSAUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Encrypts data (UTF-8) with the Base64 X.509 public key, RSA/ECB/PKCS1Padding, and returns the
     * cipher text as upper-case hex; null when the key cannot be read or the encryption fails.
     */
    public static String encrypt(String data, String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[encrypted.length * 2];
            for (int i = 0; i < encrypted.length; i++) {
                out[i * 2] = HEX[(encrypted[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[encrypted[i] & 0x0F];
            }
            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }
}
