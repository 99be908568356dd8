package com.evtevia.isc.service.adapter.property;

import com.evtevia.isc.service.adapter.RunningMode;

import org.springframework.beans.BeanUtils;

/**
 * 默认IscConfigHolder实现类.
 */
public class DefaultIscConfigHolder extends EncryptedIscConfigHolder {
	
	/** 参数值抽取器. */
	private ParameterValueExtractor parameterValueExtractor;

	
	/**
	 * This overrides the one-argument lookup of the superclass and passes the key straight to the
	 * extractor.
	 */
	@Override
	public String getParamValueInternal(String key)  {
		return this.getParameterValueExtractor().getParamValue(key);
	}

	/**
	 * Gets the parameter value extractor.
	 *
	 * @return the parameterValueExtractor
	 */
	public ParameterValueExtractor getParameterValueExtractor() {
		// The extractor is created on first use unless one was injected earlier. A null is never
		// returned.
		if (parameterValueExtractor == null) parameterValueExtractor = createParameterValueExtractor();
		return parameterValueExtractor;
	}

	/**
	 * Creates the parameter value extractor.
	 *
	 * @return the parameter value extractor
	 */
	protected ParameterValueExtractor createParameterValueExtractor() {
		// The class comes from RunningMode. BeanUtils.instantiate needs a no-argument constructor,
		// and a ClassCastException is thrown if the class is not a ParameterValueExtractor.
		return BeanUtils.instantiate(RunningMode.getParameterValueExtractorClass());
	}
	
}
