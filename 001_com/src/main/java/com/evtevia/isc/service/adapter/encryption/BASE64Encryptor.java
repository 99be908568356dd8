package com.evtevia.isc.service.adapter.encryption;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/**
 * Reversible encoding registered under type BASE64; the codec instances are reused for every call.
 */
public class BASE64Encryptor extends AbstractEncryptor {

    public static final String encryptorType = "BASE64";
    private BASE64Decoder BASE64Decoder = new BASE64Decoder();
    private BASE64Encoder BASE64Encoder = new BASE64Encoder();

    @Override
    public String getEncryptorType() {
        return encryptorType;
    }

    @Override
    protected String doDecrypt(String encryptedMessage) throws Exception{
        byte[] bytes = BASE64Decoder.decodeBuffer(encryptedMessage);
        // UTF-8 both ways, so Chinese text survives a round trip.
        String value = new String(bytes , defaultCharset);
        return value;
    }

    @Override
    protected String doEncrypt(String message) throws Exception {
        String value = BASE64Encoder.encodeBuffer(message.getBytes(defaultCharset));
        return value;
    }
}
