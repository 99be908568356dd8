/*
 * Reads a parameter by key straight from IscAdapterUtil.getString and returns it with no
 * decryption or other change, so its handling of unknown keys is that utility's.
 */
package com.evtevia.isc.service.adapter.property;

import com.evtevia.isc.service.adapter.IscAdapterUtil;

/**
 * 默认实现，没有做任何加解密工作的参数获取类.
 */
public class DefaultParameterValueExtractor implements ParameterValueExtractor {

	/* (non-Javadoc)
	 * @see com.evtevia.isc.service.adapter.property.ParameterValueExtractor#getParamValue(java.lang.String)
	 */
	@Override
	public String getParamValue(String key) throws IllegalArgumentException {
		return  IscAdapterUtil.getString(key);
	}

}
