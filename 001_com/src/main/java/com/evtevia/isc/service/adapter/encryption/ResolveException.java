/*
 * Unchecked exception carrying only a message, with no cause attached.
 */
package com.evtevia.isc.service.adapter.encryption;

/**
 * 加密参数解析异常
 */
public class ResolveException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ResolveException(String msg){
		super(msg);
	}
}
