/*
 * Contract for the component container: Spring's InitializingBean and DisposableBean callbacks
 * build and tear it down, and getService fetches beans by name, optionally typed.
 */
package com.evtevia.isc.service.adapter.factory;

import com.evtevia.isc.framework.exception.ISCServiceAgentException;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

// 管理权限组件容器，从容器中取服务
public interface IscAdapterContextHolder  extends DisposableBean, InitializingBean {

	public Object getService(String name) throws ISCServiceAgentException;
	/**
	 * Implementations throw when the container was never built or failed to build.
	 */
	public <T> T getService(String name, Class<T> clazz) throws ISCServiceAgentException;
}
