/*
 * Stands in for the ISC identity and permission server (not rebuilt): the server's side of the
 * adapter's login encryption. Its own copy of the AES step of 001_com's utils.AESUtils (key = first
 * 16 bytes of SHA-256 of the key seed's UTF-8 bytes, AES/ECB/PKCS5Padding, UTF-8 text, lower-case hex
 * cipher text) and of StandardMd5EncyptUtil.MD5 (UTF-8, hex).
 */
package com.evtevia.isc.stub.server;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoginCipher {

	private final String keySeed;

	public LoginCipher(String keySeed) {
		this.keySeed = keySeed;
	}

	/**
	 * 解密适配器发来的"MD5,盐,明文"并校验MD5, 返回明文.
	 * @param label 字段说明(用于拒绝消息)
	 */
	public String plain(String cipherHex, String label) throws Refused {
		if (cipherHex == null) {
			throw new Refused(label + "不能为空");
		}
		String text;
		try {
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(keySeed.getBytes("UTF-8")), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			byte[] in = new byte[cipherHex.length() / 2];
			for (int i = 0; i < in.length; i++) {
				in[i] = (byte) Integer.parseInt(cipherHex.substring(2 * i, 2 * i + 2), 16);
			}
			text = new String(cipher.doFinal(in), "UTF-8");
		} catch (Exception e) {
			throw new Refused(label + "解密失败");
		}
		String[] parts = text.split(",", 3);
		if (parts.length != 3 || !parts[0].equalsIgnoreCase(md5(parts[2]))) {
			throw new Refused(label + "摘要校验失败");
		}
		return parts[2];
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
