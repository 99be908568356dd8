/*
 * Decrypts configuration values that are registered as encrypted before the base holder receives
 * them. During initConfigHolder it builds a default EncryptorSupport and
 * StringEncryptParamResolver when none were injected. It then lets the resolver fill
 * encryptedParams from this holder. Each lookup through getParamValueInternal(internalKey, key)
 * fetches the raw value from the subclass's one-argument getParamValueInternal and passes it
 * through decryptMessage. decryptMessage decrypts only when invokeEncrypt is true and the key is
 * present in encryptedParams; otherwise it returns the value unchanged.
 */
package com.evtevia.isc.service.adapter.property;

import com.evtevia.isc.service.adapter.encryption.EncryptParam;
import com.evtevia.isc.service.adapter.encryption.EncryptParamResolver;
import com.evtevia.isc.service.adapter.encryption.Encryptor;
import com.evtevia.isc.service.adapter.encryption.EncryptorSupport;
import com.evtevia.isc.service.adapter.encryption.EncryptorSupportImpl;
import com.evtevia.isc.service.adapter.encryption.StringEncryptParamResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * 加密参数处理类。
 * 子类需要实现{@link #getParamValueInternal(String)}，获取参数值。
 *
 */
public abstract class EncryptedIscConfigHolder extends AbstractIscConfigHolder {
	public static final String encryptedParamsKey = "ISC_ENCRYPTED_PARAMS";
	
	/**判断是否使用加密*/
	private boolean invokeEncrypt = true;
	/**
	 * Keyed by outer parameter key, filled by the resolver in loadEncrypedParams and read by
	 * decryptMessage; it is public and mutable, so entries added later also change which values
	 * get decrypted.
	 */
	public Map<String,EncryptParam> encryptedParams = new HashMap<String,EncryptParam>(); 
	/**
	 * 加密参数识别接口实例化。
	 */
	private EncryptParamResolver encryptParamResolver;
	/**
	 * 加密处理接口实例化。 
	 */
	private EncryptorSupport encryptorSupport;

	@Override
	protected void initConfigHolder() throws Exception {
		super.initConfigHolder();
		// Defaults are created only when nothing was injected, and afterPropertiesSet is called by
		// hand because these instances are built here rather than by the container.
		if(encryptorSupport == null){
			encryptorSupport = new EncryptorSupportImpl();
			encryptorSupport.afterPropertiesSet();
		}
		if(encryptParamResolver == null){
			encryptParamResolver = new StringEncryptParamResolver();
			encryptParamResolver.afterPropertiesSet();
		}
		// Runs after both helpers exist, since the resolver is used here; until this call
		// encryptedParams may be empty and every value would be returned undecrypted.
		loadEncrypedParams();
	}

	@SuppressWarnings("unchecked")
	private void loadEncrypedParams() {
		encryptParamResolver.resolveOfMap(this);
	}

	@Override
	protected String getParamValueInternal(String internalKey, String key){
		// The outer key, not internalKey, is used both to fetch the raw value and to decide
		// whether it is encrypted.
		String encryptedValue = getParamValueInternal(key);
		return decryptMessage(key, encryptedValue);
	}
	public abstract String getParamValueInternal(String key);
	/**
	 * 参数为加密参数时解密，否则原样返回。
	 * @param key
	 * @param encryptedMessage
	 * @return
	 */
	private String decryptMessage(String key, String encryptedMessage){
		
		String value = null;
		if(isInvokeEncrypt() && decideEncrypt(key)){
			EncryptParam ep = getEncryptParam(key);
			// The encrypt type recorded for this key selects which Encryptor from encryptorSupport
			// does the decryption.
			Encryptor encryptor = getEncryptor(ep.getEncryptType());
			value = encryptor.decrypt(encryptedMessage);
			if(log.isDebugEnabled()){
				log.debug("对参数{" + key + "}采用{" + encryptor.getEncryptorType() + "}解密");
			}
		}else{
			value = encryptedMessage;
		}
		
		return value;
	}
	private boolean decideEncrypt(String key){
		return encryptedParams.containsKey(key);
	}
	private EncryptParam getEncryptParam(String key){
		return encryptedParams.get(key);
	}
	public Map<String, EncryptParam> getEncryptParams() {
		return encryptedParams;
	}
	public Encryptor getEncryptor(String encryptorType){
		return encryptorSupport.getEncryptor(encryptorType);
	}
	public boolean isInvokeEncrypt() {
		return invokeEncrypt;
	}
	public void setInvokeEncrypt(boolean invokeEncrypt) {
		this.invokeEncrypt = invokeEncrypt;
	}

	public EncryptParamResolver getEncryptParamResolver() {
		return encryptParamResolver;
	}
	public void setEncryptParamResolver(EncryptParamResolver encryptParamResolver) {
		this.encryptParamResolver = encryptParamResolver;
	}

	public EncryptorSupport getEncryptorSupport() {
		return encryptorSupport;
	}

	public void setEncryptorSupport(EncryptorSupport encryptorSupport) {
		this.encryptorSupport = encryptorSupport;
	}
}
