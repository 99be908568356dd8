/*
 * Base for configuration validators. checkout rejects a blank internal key by logging an error and
 * throwing IllegalArgumentException. Any other key is handed to the subclass's doCheckout, which
 * decides how the value is validated. afterPropertiesSet does nothing here, so a subclass needs no
 * setup unless it overrides that method.
 */
package com.evtevia.isc.service.adapter.property;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class AbstractParameterChecker.
 */
public abstract class AbstractParameterChecker implements ParameterChecker {
	
	/** 日志. */
	protected Log logger = LogFactory.getLog(this.getClass());
	
	/* (non-Javadoc)
	 * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
		
	}

	/* (non-Javadoc)
	 * @see com.evtevia.isc.service.adapter.property.ParameterChecker#checkout(java.lang.String, java.lang.Object)
	 */
	@Override
	public void checkout(String internalKey, Object value)  throws IllegalArgumentException {
		// Null, empty or whitespace-only keys fail here, before doCheckout sees them.
		if (StringUtils.isBlank(internalKey)) {
			if (this.logger.isErrorEnabled()) this.logger.error("参数KEY值不能为空");
			throw new IllegalArgumentException("参数KEY值不能为空");
		}
		this.doCheckout(internalKey, value);
	}
	
	/**
	 * 子类如何进行实际的配置信息校验.
	 *
	 * @param internalKey 内部配置KEY值
	 * @param value 配置值
	 * @throws IllegalArgumentException 校验参数异常
	 */
	protected abstract void doCheckout(String internalKey, Object value) throws IllegalArgumentException;

}
