/*
 * Identity encryptor under the type NULL: both directions return their input unchanged, and null
 * input is handled by the base class.
 */
package com.evtevia.isc.service.adapter.encryption;

public class NullEncryptor extends AbstractEncryptor {

    public static final String encryptorType = "NULL";

    @Override
    public String getEncryptorType() {
        return encryptorType;
    }

    @Override
    protected String doEncrypt(String message) throws Exception {
        return message;
    }

    @Override
    protected String doDecrypt(String encryptedMessage) throws Exception {
        return encryptedMessage;
    }
}
