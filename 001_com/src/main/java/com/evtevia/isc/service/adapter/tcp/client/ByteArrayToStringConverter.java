/*
 * Turns a byte array into text by decoding it with the charset named in charSet, falling back to
 * the platform default charset when that name is not supported.
 */
package com.evtevia.isc.service.adapter.tcp.client;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.converter.Converter;

/**
 * ByteArray To String Converter
 * 
 */
public class ByteArrayToStringConverter implements Converter<byte[], String> {
    /**
     * Logger Info
     */
    private static final Logger logger = LoggerFactory.getLogger(ByteArrayToStringConverter.class);
    
    /**
     * Default charset
     */
    private String charSet = "UTF-8";
    
    /**
     * Change byte array to string type charset
     * @param bytes
     * @return String
     */
    public String convert(byte[] bytes) {
        try {
            return new String(bytes, this.charSet);
        } catch (UnsupportedEncodingException e) {
            // Reached only if charSet names an encoding the JVM lacks; the bytes are logged and
            // then decoded with the platform default charset instead of failing the conversion.
            logger.error("Can't convert byte to string with charset " + this.charSet);
            logger.error("original_string=" + new String(bytes));
            logger.error(e.getMessage());
            return new String(bytes);
        }
    }
    
    
}
