/*
 * Encrypts text with a key derived from a seed and returns hex. The encrypt parameter keySeed
 * hides the static field of the same name, so the field is used only if a caller passes it in.
 */
package com.evtevia.isc.service.adapter.utils;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密(与服务端约定): 密钥 = SHA-256(keySeed 的 UTF-8 字节) 的前16字节 (AES-128),
 * AES/ECB/PKCS5Padding, 明文按 UTF-8, 密文输出为小写十六进制.
 */
public class AESUtils {

	/**
	 * 与服务端共享的密钥种子.
	 */
	public static String keySeed = "ISC_AES_KEY_SEED_PLACEHOLDER";

	public static String encrypt(String content, String keySeed) throws Exception {
		// SHA-256 yields 32 bytes; copyOf keeps the first 16, so any seed gives a 128-bit key.
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(keySeed.getBytes("UTF-8")), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : encrypted) {
			// Masking with 0xff makes negative bytes print as two hex digits, e.g. -1 becomes
			// "ff".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
