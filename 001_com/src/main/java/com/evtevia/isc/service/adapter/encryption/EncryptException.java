/*
 * Unchecked wrapper that keeps the underlying cause of an encryption or decryption failure.
 */
package com.evtevia.isc.service.adapter.encryption;

/**
 * 加密解密异常
 */
public class EncryptException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public EncryptException(Throwable t){
		super(t);
	}
}
