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
	public static byte test[] = {0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF};


	/**
	 * DES算法，加密，DES/CBC/PKCS5Padding模式，输出16进制字符串；str为空时返回空字符串
	 */
	@SuppressLint("TrulyRandom")
	public static String encrypt(String str, String aesLeyString) throws Exception {
		if (StringUtils.isEmpty(str)) {
			return "";
		}
		Cipher encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec desKeySpec = new DESKeySpec(aesLeyString.getBytes("UTF-8"));
		SecretKeyFactory secretKeyFactory1 = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = secretKeyFactory1.generateSecret(desKeySpec);
		IvParameterSpec iv = new IvParameterSpec(test);
		encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
		byte[] b = encryptCipher.doFinal(str.getBytes("UTF-8"));
		// 输出16进制字符串
		return bytesToHex(b);
	}

	/**
	 * DES算法，解密，输入为16进制字符串
	 */
	public static String decrypt(String str, String aesLeyString) throws Exception {
		byte[] b2 = hexToBytes(str);
		Cipher decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec desKeySpec = new DESKeySpec(aesLeyString.getBytes("UTF-8"));
		SecretKeyFactory secretKeyFactory1 = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey2 = secretKeyFactory1.generateSecret(desKeySpec);
		IvParameterSpec iv = new IvParameterSpec(test);
		decryptCipher.init(Cipher.DECRYPT_MODE, secretKey2, iv);
		byte[] b = decryptCipher.doFinal(b2);
		return new String(b, "utf-8");
	}

	public static byte[] hexToBytes(String strhex) {
		final int l = strhex.length();
		int i;
		byte[] b = new byte[l / 2];
		for (i = 0; i < l / 2; i++) {
			b[i] = (byte) Integer.parseInt(strhex.substring(i * 2, i * 2 + 2), 16);

		}
		return b;
	}

	public static String bytesToHex(byte[] abyte0) {
		StringBuffer stringbuffer = new StringBuffer();
		for (int i = 0; i < abyte0.length; i++) {
			int j = abyte0[i] & 0xff;
			String s = Integer.toHexString(j);
			if (s.length() < 2)
				stringbuffer.append('0');
			stringbuffer.append(s);
		}
		return stringbuffer.toString();
	}

}
