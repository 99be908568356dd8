/*
 * Spring placeholder configurer that lets a ParameterOverridesAdapter change the merged properties
 * before placeholders are resolved. afterPropertiesSet supplies a DefaultParameterOverridesAdapter
 * when none is injected. mergeProperties then asks the adapter whether to override and, if so,
 * hands it the Properties to change.
 */
package com.evtevia.isc.service.adapter.property;

import java.io.IOException;
import java.util.Properties;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * ISC组件取配置参数类.
 * 
 */
public class IscPropertyPlaceholderConfigurer extends
		PropertyPlaceholderConfigurer implements InitializingBean {

	private ParameterOverridesAdapter parameterAdapter;

	@Override
	public void afterPropertiesSet() throws Exception {
		// Without this default, mergeCustomParameter would dereference a null adapter.
		if (parameterAdapter == null) {
			parameterAdapter = new DefaultParameterOverridesAdapter();
			parameterAdapter.afterPropertiesSet();
		}

	}

	/**
	 * 重写mergeProperties，合并自定义参数。
	 * 
	 */
	@Override
	protected Properties mergeProperties() throws IOException {
		// The adapter runs after Spring's own merge, so it sees the already merged set of file and
		// local properties.
		Properties props = super.mergeProperties();

		mergeCustomParameter(props);

		return props;
	}

	/**
	 * 取自定义参数值
	 * 
	 * @param props
	 */
	private void mergeCustomParameter(Properties props) {
		if (getParameterAdapter().isOverrides()) {
			getParameterAdapter().invokeParameterOverride(props);
		}
	}

	public ParameterOverridesAdapter getParameterAdapter() {
		return parameterAdapter;
	}

	public void setParameterAdapter(ParameterOverridesAdapter parameterAdapter) {
		this.parameterAdapter = parameterAdapter;
	}

}
