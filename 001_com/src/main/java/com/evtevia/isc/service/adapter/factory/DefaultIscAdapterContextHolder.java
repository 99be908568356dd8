/*
 * Builds the component context as a child of the parent context. It instantiates the configured
 * context class, links the parent, and sets the config locations with the property configurer file
 * appended last. It then sets the id and this class's loader and refreshes.
 */
package com.evtevia.isc.service.adapter.factory;

import java.util.Arrays;

import org.springframework.beans.BeanUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.AbstractRefreshableConfigApplicationContext;

public class DefaultIscAdapterContextHolder extends HierarchicalIscAdapterContextHolder  {
	public static final String propertyFileConfigurer = "classpath:/OSGI-INF/spring/propertyFileConfigurer.xml";

	@Override
	public ApplicationContext createApplicationContext(ApplicationContext parent) {
		AbstractRefreshableConfigApplicationContext context = null;
		
		String[] configLocations = getConfigLocations();
		if (log.isDebugEnabled()) {
			log.debug("权限组件容器加载的配置文件是：" + Arrays.toString(configLocations));
		}
		
		Class<?> clazz = getApplicationContextClass();
		// setApplicationContextClass accepts only AbstractRefreshableConfigApplicationContext
		// subclasses, and the default class is one, so the cast holds for both.
		context = (AbstractRefreshableConfigApplicationContext) BeanUtils.instantiate(clazz);
		
		context.setParent(parent);
		
		context.setConfigLocations(configLocations);
		context.setId(getApplicationContextId());
		// Set before refresh so bean classes and classpath resources resolve through this module's
		// class loader.
		context.setClassLoader(DefaultIscAdapterContextHolder.class.getClassLoader());
		
		// Loads the bean definitions; a failure propagates to createApplicationContext, which
		// marks startup failed.
		context.refresh();
		
		return context;
	}

	@Override
	public String[] getConfigLocations() {
		// The superclass never returns null or empty, so with nothing configured the result is
		// {defaultConfigLocation, propertyFileConfigurer}; with two locations set, it is a new
		// array of three.
		String[] configLocations = super.getConfigLocations();
		
		String[] newConfigLocations = null;
		
		if (configLocations == null) {
			newConfigLocations = new String[1];
		} else {
			newConfigLocations = new String[configLocations.length+1];
			System.arraycopy(configLocations, 0, newConfigLocations, 0, configLocations.length);
		}
		// 填最后一个
		newConfigLocations[newConfigLocations.length-1] = propertyFileConfigurer;
		return newConfigLocations;
	}
	
	public String getApplicationContextId() {
		// The interface's fully qualified name followed by "-BASE".
		return applicationContextIdProfix + "-BASE";
	}
}
