/*
 * Unchecked exception for the service-agent code, thrown for example by RunningMode when an
 * extractor class cannot be loaded or does not implement ParameterValueExtractor.
 */
package com.evtevia.isc.framework.exception;

/**
 * ISC接口消费组件异常基类
 */
public class ISCServiceAgentException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ISCServiceAgentException(){
		super();
	}
	
	public ISCServiceAgentException(String msg){
		super(msg);
	}
	
	public ISCServiceAgentException(Throwable t){
		super(t);
	}
	
	public ISCServiceAgentException(String msg,Throwable t){
		super(msg,t);
	}
}
