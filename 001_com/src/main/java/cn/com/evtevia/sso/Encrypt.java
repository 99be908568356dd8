/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex.
 */
package cn.com.evtevia.sso;

import java.security.MessageDigest;

/**
 * MD5摘要 (UTF-8, 小写十六进制).
 */
public class Encrypt {

	@Deprecated
	public static String MD5Encode(String origin) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// Masking gives 0 to 255 and %02x pads to two digits, so 16 bytes yield 32 characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
