/*
 * AdapterFactory passes each constant's name() as the bean name, so renaming a constant changes
 * the bean that is looked up.
 */
package com.evtevia.isc.service.adapter.factory;

// 枚举名即容器中服务 bean 的名称
public enum IscAdapterSerivceName {
		resourceService, 
		organizationService, 
		dataTransManager, 
		roleService, 
		domainService, 
		identityService, 
		runMonitorService, 
		externService, 
		casClientService
		;
		
}
