/*
 * Base for string encryptors that fixes null handling and exception types, leaving the actual
 * transform to doEncrypt and doDecrypt. Both public methods return null for a null input. They
 * wrap any exception from the subclass that is not already an EncryptException, so callers deal
 * with a single exception type.
 */
package com.evtevia.isc.service.adapter.encryption;

public abstract  class AbstractEncryptor implements Encryptor{

    public static final String defaultCharset = "UTF-8";


    @Override
    public void afterPropertiesSet() throws Exception {

    }

    @Override
    public String encrypt(String message) throws EncryptException {
        String encryptedMessage = "";
        // Only null short-circuits; an empty string still goes through doEncrypt.
        if(message == null){
            return null;
        }
        try {
            encryptedMessage = doEncrypt(message);
        } catch (Exception e) {
            // An EncryptException from the subclass is rethrown unchanged instead of being wrapped
            // a second time.
            if(e instanceof EncryptException){
                throw (EncryptException)e;
            }else{
                throw new EncryptException(e);
            }
        }
        return encryptedMessage;
    }

    @Override
    public String decrypt(String encryptedMessage) throws EncryptException {
        String message = "";
        if(encryptedMessage == null){
            return null;
        }
        try {
            message = doDecrypt(encryptedMessage);
        } catch (Exception e) {
            if(e instanceof EncryptException){
                throw (EncryptException)e;
            }else{
                throw new EncryptException(e);
            }
        }
        return message;
    }

    protected abstract String doEncrypt(String message)throws Exception;

    protected abstract  String doDecrypt(String encryptedMessage)throws Exception;
}
