/*
 * Adds two things to the default holder: after the parent context refreshes, it registers the
 * platform's default DataSource as the singleton "dataSource", and it appends "-UAP" to both
 * context ids. Because the parent is complete before the component context is refreshed, component
 * beans can resolve "dataSource" through the parent.
 */
package com.evtevia.isc.service.adapter.factory;

import com.evtevia.isc.service.adapter.DataSourceUtil;
import com.evtevia.isc.service.adapter.RunningMode;

import javax.sql.DataSource;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public class UapIscAdapterContextHolder extends DefaultIscAdapterContextHolder {
	private void registerUapDataSource(ConfigurableListableBeanFactory beanFactory) {
		// Checked again here, although IscAdapterContextHolderUtil already creates this class only
		// when the check holds.
		if (RunningMode.isUapRuntime()) {
			DataSource dataSource = DataSourceUtil.getDefaultDataSource();
			
			// 向 spring 注入了一个 data Source
			beanFactory.registerSingleton("dataSource", dataSource);
		}
	}
	
	@Override
	protected void postParentBeanFactory(ConfigurableListableBeanFactory beanFactory) {
		super.postParentBeanFactory(beanFactory);

		// Runs after the superclass hook, on the already refreshed parent factory.
		registerUapDataSource(beanFactory);
	}

	@Override
	public String getApplicationContextId() {
		// Gives the interface name followed by "-BASE-UAP".
		return super.getApplicationContextId() + "-UAP";
	}

	@Override
	public String getParentApplicationContextId() {
		return super.getParentApplicationContextId() + "-UAP";
	}
}
