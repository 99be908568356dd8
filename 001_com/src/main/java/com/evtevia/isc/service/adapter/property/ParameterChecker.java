/*
 * Contract for validating one configuration value by key, reporting a bad value with
 * IllegalArgumentException.
 */
package com.evtevia.isc.service.adapter.property;

import org.springframework.beans.factory.InitializingBean;

/**
 * 参数值校验
 *
 */
public interface ParameterChecker extends InitializingBean{
	
	public void checkout(String internalKey, Object value) throws IllegalArgumentException;
}
