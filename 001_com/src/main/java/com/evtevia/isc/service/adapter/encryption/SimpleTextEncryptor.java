/*
 * Encrypts text with a password through jasypt's BasicTextEncryptor, registered under the type
 * string PBEWithMD5AndDES. afterPropertiesSet has to run before encrypt or decrypt, because it is
 * the only place the password reaches the jasypt encryptor. EncryptorSupportImpl.addEncryptor
 * makes that call on registration.
 */
package com.evtevia.isc.service.adapter.encryption;

import org.apache.commons.lang.StringUtils;
import org.jasypt.util.text.BasicTextEncryptor;

public class SimpleTextEncryptor extends  AbstractEncryptor{
    public static final String encryptorType = "PBEWithMD5AndDES";

    /**
     * 默认的加密密码
     */
    public static final String DEFAULT_PLAIN_PASSWORD = "DEFAULT_PASSWORD_PLACEHOLDER";
    private String password;
    private BasicTextEncryptor basicTextEncryptor = new BasicTextEncryptor();

    @Override
    public void afterPropertiesSet() throws Exception {
        super.afterPropertiesSet();
        // A null, empty or whitespace-only password falls back to DEFAULT_PLAIN_PASSWORD. A
        // setPassword call after this point only changes the field, not the configured encryptor.
        String password = StringUtils.isNotBlank(getPassword()) ? getPassword() : DEFAULT_PLAIN_PASSWORD;
        basicTextEncryptor.setPassword(password);
    }

    @Override
    public String getEncryptorType() {
        return encryptorType;
    }

    @Override
    public String doEncrypt(String message) throws Exception {
        return basicTextEncryptor.encrypt(message);
    }

    @Override
    public String doDecrypt(String encryptedMessage)throws Exception {
        return basicTextEncryptor.decrypt(encryptedMessage);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
