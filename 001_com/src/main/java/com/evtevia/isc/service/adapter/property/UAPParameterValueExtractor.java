/*
 * Reads each parameter value by key from PlatformConfigUtil.getString, adding no default or check
 * of its own.
 */
package com.evtevia.isc.service.adapter.property;

import com.evtevia.uap.config.util.PlatformConfigUtil;

/**
 * 通过PlatformConfigUtil取配置参数值。
 *
 */
public class UAPParameterValueExtractor implements ParameterValueExtractor {
	/**
	 * 取参数
	 */
	@Override
	public String getParamValue(String key)
			throws IllegalArgumentException {
		return PlatformConfigUtil.getString(key);
	}
}
