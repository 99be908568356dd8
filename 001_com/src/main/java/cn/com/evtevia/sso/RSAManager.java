/*
 * Turns text into RSA ciphertext and back, and turns Base64 key strings into key objects.
 * encryptStr and decryptStr are the entry points. They decode a key with getPublicKey or
 * getPrivateKey, then call encrypt or decrypt. Those methods work on the data in fixed-size
 * chunks, using copyOfRange and addAll. The private key read by the demo in main is held in a
 * static field, and UserAuthConfig.reloadCfg overwrites it with the configured SSOKEY value.
 */
package cn.com.evtevia.sso;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import java.util.Base64;

public class RSAManager {

	/**
	 * Round-trip demo: it encrypts the fixed plaintext with the built-in public key, decrypts the
	 * result with clientPrivateKeyStr and prints both, so the two printed lines match only when
	 * that private key pairs with pubKey.
	 */
	public static void main(String[] args) throws Exception {
		//----------------------------------------------------------------------
		// 这里没有生成密钥对的代码
		//----------------------------------------------------------------------
		//PKCS8编码的私钥
		String priKey="YOUR_PRIVATE_KEY";
		String pubKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCQLcBj0Zu61ZuJaE5Rahsfi71LcR0wdsPq1OC9ZydLsazRHuJ+djbxL80zlCcxvaCbdTQSZk7MGsxTmfJ0H/uP62bjjwW4dI0I0iIAWpNe2tGQYxPRYgyHfFiG2CNzlHp540+lROK7QQ0dm5feMQHtcnqwfI6TCpIc6gBwUQqsaQIDAQAB";
		String cipherText="CyGXXkMp2CNmfRzEevUUWBouhtmhnW1NcsM51QusT4aOoti9I4L6YPGXGLZ8LxRg2wklJZkYQ2uAB/BSAyLpbql1LL24YD82ba9j9es60gplAQxD6MF0Ek3dPm6JGmv7sp0n4/dS2PlOeBhPsRMNkXp3mlG9AIbYYsyANMN0=";
		String plainText = "{1B71A2161B71A2161B71A2161B71A2161B71A2161B71A2161B71A2161B71A2161B71A2161B71A2161B71A2161B71A2161B71A2161B71A216}";
		//公钥加密
		cipherText = encryptStr(plainText, pubKey);
		//使用私钥解密
		DES.setKey(priKey);
		String decryptedText = decryptStr(cipherText, clientPrivateKeyStr);
		System.out.println(plainText);
		
		System.out.println(decryptedText);
	}
	
	/**
	 * Shared, mutable process-wide state: the last call to setClientPrivateKeyStr wins, including
	 * the one made by each UserAuthConfig.reloadCfg.
	 */
	public static String clientPrivateKeyStr = "YOUR_PRIVATE_KEY";
	
	public static String getClientPrivateKeyStr() {
		return clientPrivateKeyStr;
	}

	public static void setClientPrivateKeyStr(String clientPrivateKeyStr) {
		RSAManager.clientPrivateKeyStr = clientPrivateKeyStr;
	}
	/**
	 * Expects Base64 text made of whole 128-byte RSA blocks, as encryptStr produces with a
	 * 1024-bit key. The bytes become a String with the platform default charset, so both ends must
	 * share it for non-ASCII text.
	 */
	public static String decryptStr(String data,String privateKey) throws Exception {    	
    	RSAPrivateKey priKey = (RSAPrivateKey) getPrivateKey(privateKey);//得到私钥对象
    	return new String(decrypt(priKey,data));
    }
	
	/**
	 * The output has no line breaks, and decrypt can read it back because the MIME decoder also
	 * accepts plain Base64.
	 */
	public static String encryptStr(String plainText,String publicKey) throws Exception{
    	RSAPublicKey pubKey = (RSAPublicKey) getPublicKey(publicKey);
    	return Base64.getEncoder().encodeToString(encrypt(pubKey,plainText));
	}
	
	//从bytes[]取出一部分，模仿Arrays.copyOfRange，不足部分补0
	private static byte[] copyOfRange(byte[] bytes, int start, int end){
		// Precondition end >= start, otherwise the array size is negative. Positions past the
		// source end stay zero: with bytes of length 5, start 0 and end 8, the result holds 5
		// copied bytes and then 3 zeros.
		byte[] newbytes = new byte[end-start];
		int i=0;
		for(int j=start;j<end&&j<bytes.length;j++){
			newbytes[i++]=bytes[j];
		}
		for(;i<newbytes.length;i++){
			newbytes[i]=0;
		}
		return newbytes;
	}
	
	//合并两个byte[],模仿Collection.addAll
	private static byte[] addAll(byte[] array1, byte[] array2){
		// Always allocates a fresh array, so neither input is changed.
		byte[] joinedArray =new byte[array1.length + array2.length];
		
		int i=0;
		for(int j=0;j<array1.length;j++)
		{
			joinedArray[i++]=array1[j];
		}
		for(int j=0;j<array2.length;j++)
		{
			joinedArray[i++]=array2[j];
		}
		return joinedArray;
	}

	/**
	 * 
	 * RSA公钥加密，按每100字节分块加密
	 * 
	 * @param publickey
	 *            公钥
	 * @param str
	 *            加密字符串
	 * @return 密文
	 * @throws Exception
	 *             加密过程中的异常信息
	 */
	public static byte[] encrypt(RSAPublicKey publickey, String str)
			throws Exception {
		// One Cipher serves every chunk, because doFinal returns it to its initialised state after
		// each call.
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, publickey);
		byte[] plainBytes=str.getBytes();
		byte[] encodedByteArray=new byte[0];
		// Chunks of at most 100 bytes fit inside one RSA block with padding. For example, 250
		// plaintext bytes give chunks [0,100), [100,200) and [200,250), which yield three 128-byte
		// blocks (384 bytes) with a 1024-bit key.
		for(int i=0;i<plainBytes.length;i+=100){
			// The last chunk holds only the bytes left, so decryption gives back the text alone.
			byte[] temparray=copyOfRange(plainBytes,i,Math.min(i+100,plainBytes.length));
			byte[] temparray2=cipher.doFinal(temparray);
			encodedByteArray=addAll(encodedByteArray,temparray2);
		}
		return encodedByteArray;

	}

	/**
	 * 
	 * RSA私钥解密，按每128字节分块解密
	 * 
	 * @param privatekey
	 *            私钥
	 * @param cipherText
	 *            Base64编码的密文
	 * @return 明文
	 */
	public static byte[] decrypt(RSAPrivateKey privatekey,String cipherText) throws NoSuchAlgorithmException,
    InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException {	
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, privatekey);
		// The MIME decoder skips line separators and other non-alphabet characters, so wrapped
		// Base64 is accepted.
		byte[] b=Base64.getMimeDecoder().decode(cipherText);
		byte[] decryptedBytes=new byte[0];
		// Each step takes exactly one 128-byte block. If the total length is not a multiple of
		// 128, the final block is zero-filled by copyOfRange before doFinal sees it.
		for(int i=0;i<b.length;i+=128){
			byte[] tempbytes=copyOfRange(b,i,i+128);
			byte[] tempbytes2=cipher.doFinal(tempbytes);
			decryptedBytes=addAll(decryptedBytes,tempbytes2);	
		}
		return decryptedBytes;
	}

	/**
	 * Gives the Base64 of the key's encoded form (X.509 for public keys, PKCS#8 for private keys),
	 * which is the format getPublicKey and getPrivateKey read back.
	 */
	public static String getKeyString(Key key) {
		byte[] keyBytes = key.getEncoded();
		return Base64.getEncoder().encodeToString(keyBytes);
	}

	/**
	 * 
	 * 得到公钥
	 * 
	 * @param key
	 *            Base64编码的X509公钥
	 * @return 公钥对象
	 * @throws Exception
	 */
	public static PublicKey getPublicKey(String key) throws Exception {
		byte[] keyBytes;
		// Line breaks inside the key text are tolerated by the MIME decoder.
		keyBytes = Base64.getMimeDecoder().decode(key);

		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(keySpec);
		return publicKey;
	}

	/**
	 * 
	 * 得到私钥
	 * 
	 * @param key
	 *            Base64编码的PKCS8私钥
	 * @return 私钥对象
	 * @throws Exception
	 */
	public static PrivateKey getPrivateKey(String key) throws Exception {
		byte[] keyBytes;
		// Must be PKCS#8 DER after decoding, otherwise generatePrivate throws
		// InvalidKeySpecException.
		keyBytes = Base64.getMimeDecoder().decode(key);

		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
		return privateKey;
	}
}
