/*
 * Checks the round trip of RSAManager's string encryption and the lookup rules of
 * EncryptorSupportImpl.
 */
package com.evtevia.isc.service.adapter.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import cn.com.evtevia.sso.RSAManager;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import javax.crypto.BadPaddingException;

import org.junit.Test;

public class EncryptionTest {

	@Test
	public void rsaRoundTripOverSeveralBlocks() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		String pub = RSAManager.getKeyString(pair.getPublic());
		String pri = RSAManager.getKeyString(pair.getPrivate());
		char[] filler = new char[150];
		Arrays.fill(filler, 'x');
		// Over 150 characters cannot fit in one block of a 1024-bit key, whose modulus has 128
		// bytes, so the round trip needs several blocks.
		String plain = "isc_userId$张三,isc_uaLoginTime$" + new String(filler);

		String cipher = RSAManager.encryptStr(plain, pub);
		assertEquals(plain, RSAManager.decryptStr(cipher, pri));
		// Base64 text broken into lines (as the old encoder wrote it) still decodes
		String wrapped = cipher.replaceAll("(.{76})", "$1\r\n");
		assertEquals(plain, RSAManager.decryptStr(wrapped, pri));

		KeyPair other = generator.generateKeyPair();
		try {
			// A private key from a second pair must fail with BadPaddingException.
			RSAManager.decryptStr(cipher, RSAManager.getKeyString(other.getPrivate()));
			fail("a foreign private key must not decrypt");
		} catch (BadPaddingException expected) {
		}
	}

	@Test
	public void encryptorSupportFallsBackAndRefusesDuplicates() throws Exception {
		EncryptorSupportImpl support = new EncryptorSupportImpl();
		support.setEncryptors(Arrays.<Encryptor> asList(new BASE64Encryptor()));
		support.afterPropertiesSet();

		// With only BASE64 registered, NULL and AES both resolve to the same fallback instance.
		assertSame(support.getEncryptor("NULL"), support.getEncryptor("AES"));
		try {
			// A second encryptor under a name that is already registered must be refused.
			support.addEncryptor(new BASE64Encryptor());
			fail("a second BASE64 encryptor must be refused");
		} catch (IllegalArgumentException expected) {
		}
		try {
			// Truncated Base64 input must come out as EncryptException.
			support.getEncryptor("BASE64").decrypt("YWJjZ");
			fail("invalid Base64 must fail");
		} catch (EncryptException expected) {
		}
	}
}
