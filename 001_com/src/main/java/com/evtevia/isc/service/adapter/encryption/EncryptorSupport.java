package com.evtevia.isc.service.adapter.encryption;

import org.springframework.beans.factory.InitializingBean;

/**
 * Registry of encryptors keyed by type.
 */
public interface EncryptorSupport extends InitializingBean{
    /**
     * 是否支持指定encryptorType加密解密器
     * @param encryptorType
     * @return
     */
    boolean supportEncryptorType(String encryptorType);

    /**
     * 根据类型获取指定加密解密器
     * @param encryptorType
     * @return
     */
    Encryptor getEncryptor(String encryptorType);

    /**
     * 添加加密解密器
     * @param encryptor
     */
    void addEncryptor(Encryptor encryptor);
}
