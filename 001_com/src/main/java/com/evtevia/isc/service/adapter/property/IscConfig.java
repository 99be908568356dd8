/*
 * Serializable value object gathering the client settings: system id, REST URL, and the
 * host-cache, audit-log, hot-cache and data-sync sub-configurations. It does no validation of its
 * own. systemIdKey and restURLKey are also the keys ParameterCheckerSupport uses to find the
 * checkers for these two values. Both constructors leave every sub-configuration null until its
 * setter is called, so readers of the getters must allow for null.
 */
package com.evtevia.isc.service.adapter.property;

import java.io.Serializable;

/**
 * <pre>
 * 封装ISC-UAP客户端配置参数
 * </pre>
 * 
 */
public class IscConfig implements Serializable{

	private static final long serialVersionUID = 1L;
	public static final String systemIdKey = "adapterManager.appid";
	public static final String restURLKey = "sgccRestTemplate.restUrl";
	private String systemId;
	private String restURL;
	
	private HostCacheConfig hostCacheConfig;
	private AuditLogConfig auditLogConfig;
	private HotCacheConfig hotCacheConfig;
	private DataSyncConfig dataSyncConfig;
	
	public IscConfig() {
		super();
	}

	public IscConfig(String systemId, String restURL) {
		super();
		this.systemId = systemId;
		this.restURL = restURL;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getRestURL() {
		return restURL;
	}

	public void setRestURL(String restURL) {
		this.restURL = restURL;
	}
	
	public AuditLogConfig getAuditLogConfig() {
		return auditLogConfig;
	}

	public void setAuditLogConfig(AuditLogConfig auditLogConfig) {
		this.auditLogConfig = auditLogConfig;
	}

	public HotCacheConfig getHotCacheConfig() {
		return hotCacheConfig;
	}

	public void setHotCacheConfig(HotCacheConfig hotCacheConfig) {
		this.hotCacheConfig = hotCacheConfig;
	}

	public DataSyncConfig getDataSyncConfig() {
		return dataSyncConfig;
	}

	public void setDataSyncConfig(DataSyncConfig dataSyncConfig) {
		this.dataSyncConfig = dataSyncConfig;
	}

	
	public HostCacheConfig getHostCacheConfig() {
		return hostCacheConfig;
	}

	public void setHostCacheConfig(HostCacheConfig hostCacheConfig) {
		this.hostCacheConfig = hostCacheConfig;
	}

	/**
	 * Nested configurations are printed through their own toString, and an unset one appears as
	 * "null".
	 */
	@Override
	public String toString() {
		return "IscConfig [systemId=" + systemId + ", restURL=" + restURL
				+ ", hostCacheConfig=" + hostCacheConfig + ", auditLogConfig="
				+ auditLogConfig + ", hotCacheConfig=" + hotCacheConfig
				+ ", dataSyncConfig=" + dataSyncConfig + "]";
	}

}
