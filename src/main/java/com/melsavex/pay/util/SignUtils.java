/*
 * Signs a string with an RSA private key given as Base64 PKCS#8 text and returns the signature in
 * Base64.
 */
package com.melsavex.pay.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    public static final String KEY_ALGORITHM = "RSA";
    public static final String SIGN_ALGORITHM_SHA1 = "SHA1WithRSA";
    public static final String SIGN_ALGORITHM_SHA256 = "SHA256WithRSA";

    public static final String CHARSET = "UTF-8";

    /**
     * True selects SHA256WithRSA, and false selects SHA1WithRSA.
     */
    public static String getSignAlgorithm(boolean isRSA2) {
        if (isRSA2) {
            return SIGN_ALGORITHM_SHA256;
        } else {
            return SIGN_ALGORITHM_SHA1;
        }
    }

    public static String sign(String content, String privateKey, boolean isRSA2) {
        try {
            // 通过PKCS#8编码的Key指令对 私钥进行解码
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));

            // 指定加密算法
            KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);

            // 取私钥
            PrivateKey priKey = keyf.generatePrivate(keySpec);

            Signature signature = Signature.getInstance(getSignAlgorithm(isRSA2));

            signature.initSign(priKey);

            // The content is signed as its UTF-8 bytes, so the verifier must use the same
            // encoding.
            signature.update(content.getBytes(CHARSET));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            // Any failure, such as key text that Base64.decode rejects or null content, is printed
            // and the method returns null.
            e.printStackTrace();
        }

        return null;
    }
}
