package cn.com.evtevia.sso;

/**
 * 单点登录解密密钥的设置入口.
 */
public class DES {

	/**
	 * 设置解密用的客户端私钥 (Base64 编码的 PKCS8 私钥), 即 {@link RSAManager#clientPrivateKeyStr}.
	 */
	public static void setKey(String key) {
		RSAManager.setClientPrivateKeyStr(key);
	}
}
