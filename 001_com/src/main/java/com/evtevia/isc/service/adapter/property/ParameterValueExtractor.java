package com.evtevia.isc.service.adapter.property;

/**
 * 配置参数取值类。
 *
 */
public interface ParameterValueExtractor{
	/**
	 * 参数取值。
	 * @param key 
	 * @return
	 * @throws IllegalArgumentException
	 */
	public String getParamValue(String key) throws IllegalArgumentException;
}
