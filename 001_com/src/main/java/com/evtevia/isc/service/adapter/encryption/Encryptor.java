package com.evtevia.isc.service.adapter.encryption;

import org.springframework.beans.factory.InitializingBean;

/**
 * Encryption strategy looked up by its type name.
 */
public interface Encryptor extends InitializingBean{

    /**
     * Registry key; must be unique within one EncryptorSupport.
     */
    String getEncryptorType();


    /**
     * 加密算法
     * @param message
     * @return
     * @throws EncryptException
     */
    String encrypt(String message) throws EncryptException;

    /**
     * 解密算法
     * @param encryptedMessage
     * @return
     * @throws EncryptException
     */
    String decrypt(String encryptedMessage)throws EncryptException;

}
