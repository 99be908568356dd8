/*
 * Two independent helpers: a hex MD5 digest of a string, and a random string of letters and digits
 * drawn from one shared SecureRandom.
 */
package com.evtevia.isc.service.adapter.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * MD5摘要(UTF-8, 小写十六进制)和随机字符串.
 */
public class StandardMd5EncyptUtil {

	private static final String randomChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private static final SecureRandom random = new SecureRandom();

	public static String MD5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// Example: byte -16 masks to 240 and prints as "f0", so the result is always 32
			// characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 由字母和数字组成的随机字符串.
	 */
	public static String getRandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn uniformly from the 62 in randomChars; length 0 gives an
			// empty string, and a negative length makes the StringBuilder constructor throw.
			sb.append(randomChars.charAt(random.nextInt(randomChars.length())));
		}
		return sb.toString();
	}
}
