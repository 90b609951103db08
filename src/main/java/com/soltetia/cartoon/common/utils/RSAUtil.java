/*
 * Wraps RSA encryption, decryption, signing and verification over Base64 strings. Public keys
 * arrive in X.509 form and private keys in PKCS#8 form, and the same-package Base64 helper
 * converts both keys and data. Encryption and decryption work in blocks sized for a 1024-bit key,
 * so input of any length is split, each block processed alone and the outputs joined. Every method
 * catches its exceptions and returns null or false instead of throwing.
 */
package com.soltetia.cartoon.common.utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
	public static final String RSA_ALGORITHM = "RSA";
	public static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
	public static final String CHARSET_UTF8 = "UTF-8";
	/**
	 * PKCS#1 v1.5 padding takes 11 bytes, so a 1024-bit (128-byte) key encrypts at most 128 - 11 =
	 * 117 bytes per block.
	 */
	public static final int MAX_ENCRYPT_BLOCK = 117;
	/**
	 * Each encrypted block is exactly the key size, 128 bytes for a 1024-bit key; a different key
	 * size breaks both block constants.
	 */
	public static final int MAX_DECRYPT_BLOCK = 128;
	
	/**
	 * 使用私钥对数据进行解密(特别注意：密钥长度必须1024才可以)
	 * 
	 * @param encryptedData 加密后的数据
	 * @param privateKey 私钥
	 * @return
	 */
	public static String decryptByPrivateKey(String encryptedData, String privateKey) {
		try {
			// Input is expected in the form encryptBytesByPublicKey produces: Base64 of
			// concatenated 128-byte blocks.
			byte[] encryptedDataBytes = Base64.decode(encryptedData);
			byte[] privateKeyBytes = Base64.decode(privateKey);
			
			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
			PrivateKey priKi = keyFactory.generatePrivate(pkcs8KeySpec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, priKi);
			
			int inputLen = encryptedDataBytes.length;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int offSet = 0;
			byte[] cache;
			int i = 0;
			// 对数据分段解密
			while (inputLen - offSet > 0) {
				if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
					cache = cipher.doFinal(encryptedDataBytes, offSet, MAX_DECRYPT_BLOCK);
				} else {
					cache = cipher.doFinal(encryptedDataBytes, offSet, inputLen - offSet);
				}
				out.write(cache, 0, cache.length);
				i++;
				// The offset is recomputed from the block count, which matches adding the block
				// size because every block before the last is exactly MAX_DECRYPT_BLOCK long.
				offSet = i * MAX_DECRYPT_BLOCK;
			}
			byte[] decryptedData = out.toByteArray();
			out.close();
			// Decrypted bytes are read as UTF-8, matching how encryptByPublicKey encodes its text.
			String decrypt=new String(decryptedData, CHARSET_UTF8);
			return decrypt;
		}catch (Exception e){
			return null;
		}
	}
	
	/**
	 * 使用公钥对数据进行加密(特别注意：密钥长度必须1024才可以)
	 *
	 * @param plainText 明文数据
	 * @param publicKey 公钥
	 * @return
	 */
	public static String encryptByPublicKey(String plainText, String publicKey) {
		String result=null;
		try {
			// Text is encoded as UTF-8 before encryption; any failure is printed and gives null.
			byte[] dataBytes=plainText.getBytes(CHARSET_UTF8);
			result=encryptBytesByPublicKey(dataBytes,publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
		
	}
	
	/**
	 * 使用公钥对数据进行加密(特别注意：密钥长度必须1024才可以)
	 *
	 * @param encryptDataBytes 需要加密的数据
	 * @param publicKey 公钥
	 * @return
	 */
	public static String encryptBytesByPublicKey(byte[] encryptDataBytes, String publicKey) {
		String result=null;
		try {
			byte[] publicKeyBytes = Base64.decode(publicKey);
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
			PublicKey pubKi = keyFactory.generatePublic(x509KeySpec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, pubKi);
			
			int inputLen = encryptDataBytes.length;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int offSet = 0;
			byte[] cache;
			int i = 0;
			// 对数据分段加密
			while (inputLen - offSet > 0) {
				if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
					cache = cipher.doFinal(encryptDataBytes, offSet, MAX_ENCRYPT_BLOCK);
				} else {
					cache = cipher.doFinal(encryptDataBytes, offSet, inputLen - offSet);
				}
				out.write(cache, 0, cache.length);
				i++;
				offSet = i * MAX_ENCRYPT_BLOCK;
			}
			byte[] encryptedData = out.toByteArray();
			out.close();
			
			result=Base64.encode(encryptedData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 用私钥对信息生成数字签名(特别注意：密钥长度必须1024才可以)
	 *
	 * @param data 待签名数据
	 * @param privateKey 私钥(BASE64编码)
	 *
	 * @return
	 */
	public static String signByPrivateKey(String data, String privateKey) {
		
		String signature=null;
		
		try {
			byte[] keyBytes = Base64.decode(privateKey);
			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
			PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
			
			// SHA1WithRSA hashes the UTF-8 bytes of data and signs the digest; the signature is
			// then Base64 encoded.
			Signature st = Signature.getInstance(SIGNATURE_ALGORITHM);
			st.initSign(privateK);
			st.update(data.getBytes(CHARSET_UTF8));
			byte[] dataBytes=st.sign();
			signature=Base64.encode(dataBytes);
		}catch (Exception e){
			e.printStackTrace();
		}
		return signature;
	}
	
	/**
	 * 校验数字签名(特别注意：密钥长度必须1024才可以)
	 *
	 * @param data 被签名的数据
	 * @param sign 数字签名
	 * @param publicKey 公钥(BASE64编码)
	 *
	 * @return
	 */
	public static boolean verifySignature(String data, String sign, String publicKey) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
			byte[] keyBytes = Base64.decode(publicKey);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			PublicKey publicK = keyFactory.generatePublic(keySpec);
			Signature signatureChecker = Signature.getInstance(SIGNATURE_ALGORITHM);
			signatureChecker.initVerify(publicK);
			signatureChecker.update(data.getBytes(CHARSET_UTF8));
			// The signature string is Base64-decoded here; false comes back both for a mismatch
			// and for any exception such as a malformed key.
			return signatureChecker.verify(Base64.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
