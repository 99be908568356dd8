/*
 * Encodes and decodes text with the JDK MIME Base64 codec, converting between String and bytes
 * through the inherited UTF-8 defaultCharset.
 */
package com.evtevia.isc.service.adapter.encryption;

import java.util.Base64;

public class BASE64Encryptor extends AbstractEncryptor {

    public static final String encryptorType = "BASE64";
    private Base64.Decoder decoder = Base64.getMimeDecoder();
    /**
     * The MIME encoder inserts a CRLF line break after every 76 output characters. The MIME
     * decoder ignores characters outside the Base64 alphabet, so wrapped text decodes back.
     */
    private Base64.Encoder encoder = Base64.getMimeEncoder();

    @Override
    public String getEncryptorType() {
        return encryptorType;
    }

    @Override
    protected String doDecrypt(String encryptedMessage) throws Exception{
        byte[] bytes = decoder.decode(encryptedMessage);
        return new String(bytes , defaultCharset);
    }

    @Override
    protected String doEncrypt(String message) throws Exception {
        return encoder.encodeToString(message.getBytes(defaultCharset));
    }
}
