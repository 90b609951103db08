/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using the IV in test and
 * the key string's UTF-8 bytes. encrypt returns the ciphertext as lowercase hex and decrypt
 * expects that hex form. A value round-trips only when the same key and IV are used for both
 * calls.
 */
package com.soltetia.cartoon.common.utils;

import android.annotation.SuppressLint;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密工具类
 */
public class DESHelper {
	/**
	 * IV used by both encrypt and decrypt, so text encrypted with one set of these bytes decrypts
	 * only with the same bytes.
	 */
	public static byte test[] = {0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF};


	/**
	 * DES算法，加密，DES/CBC/PKCS5Padding模式，输出16进制字符串；text为空时返回空字符串
	 */
	@SuppressLint("TrulyRandom")
	public static String encrypt(String text, String key) throws Exception {
		if (StringUtils.isEmpty(text)) {
			return "";
		}
		Cipher encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// DESKeySpec takes the first 8 key bytes and throws InvalidKeyException when fewer than 8
		// are given; any further bytes are not used.
		DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
		SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
		IvParameterSpec iv = new IvParameterSpec(test);
		encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
		byte[] b = encryptCipher.doFinal(text.getBytes("UTF-8"));
		// 输出16进制字符串
		return bytesToHex(b);
	}

	/**
	 * DES算法，解密，输入为16进制字符串
	 */
	public static String decrypt(String hex, String key) throws Exception {
		byte[] encrypted = hexToBytes(hex);
		Cipher decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
		SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
		IvParameterSpec iv = new IvParameterSpec(test);
		decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
		byte[] b = decryptCipher.doFinal(encrypted);
		return new String(b, "utf-8");
	}

	public static byte[] hexToBytes(String strhex) {
		final int l = strhex.length();
		int i;
		// Each pair of hex digits gives one byte, e.g. "0aff" becomes {0x0a, (byte) 0xff}; an odd
		// trailing digit is ignored, and a non-hex pair throws NumberFormatException.
		byte[] b = new byte[l / 2];
		for (i = 0; i < l / 2; i++) {
			b[i] = (byte) Integer.parseInt(strhex.substring(i * 2, i * 2 + 2), 16);

		}
		return b;
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuffer stringbuffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xff turns a negative byte such as -1 into 255, so toHexString gives
			// ff; single digits get a leading 0, e.g. 10 becomes 0a.
			int j = bytes[i] & 0xff;
			String s = Integer.toHexString(j);
			if (s.length() < 2)
				stringbuffer.append('0');
			stringbuffer.append(s);
		}
		return stringbuffer.toString();
	}

}
