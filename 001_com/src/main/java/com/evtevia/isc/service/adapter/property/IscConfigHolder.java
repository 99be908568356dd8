/*
 * Read-only access to the assembled client configuration, both as one IscConfig and as its
 * separate parts; extending InitializingBean lets the Spring container call afterPropertiesSet on
 * implementations before use.
 */
package com.evtevia.isc.service.adapter.property;

import org.springframework.beans.factory.InitializingBean;

/**
 * <pre>
 * 获取配置信息接口。
 * </pre>
 */
public interface IscConfigHolder extends InitializingBean {
	IscConfig getIscUapConfig();
	/**
	 * getSystemId
	 * @return
	 */
	String getSystemId();
	/**
	 * getRestURL
	 * @return
	 */
	String getRestURL();
	
	HostCacheConfig getHostCacheConfig();

	/**
	 * AuditLog Destination.
	 * @return
	 */
	AuditLogConfig getAuditLogConfig();
	
	HotCacheConfig getHotCacheConfig();

	DataSyncConfig getDataSyncConfig();
}
