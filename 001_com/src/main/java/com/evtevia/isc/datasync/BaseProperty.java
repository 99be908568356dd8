/*
 * Holds the settings for the sync listener: app id, broker URI, request queue prefix and derived
 * name, response queue name, data source and pool limits. The defaults are prefix
 * "ISC_UAP_DATASYNC_REQ_", response queue "ISC_UAP_DATASYNC_RESPONSE", 5 connections and 100
 * active sessions per connection.
 */
package com.evtevia.isc.datasync;

import javax.sql.DataSource;

public class BaseProperty {
	
	protected String appId;
	
	protected String jmsUri;
	  
	protected String jmsQueueReqPrefix = "ISC_UAP_DATASYNC_REQ_";
	  
	/**
	 * Has no setter; DataTransManager.start derives it as prefix plus appId. For example, the
	 * default prefix and appId "A1" give "ISC_UAP_DATASYNC_REQ_A1". It stays null until then.
	 */
	protected String jmsQueueRequestName;
	  
	protected String jmsQueueResponseName = "ISC_UAP_DATASYNC_RESPONSE";
	  
	protected DataSource dataSource;
	  
	/**
	 * This and jmsMaxActive go to the pooled connection factory as its connection limit and its
	 * per-connection session limit.
	 */
	protected int jmsMaxConnection = 5;
	  
	protected int jmsMaxActive = 100;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getJmsUri() {
		return jmsUri;
	}

	public void setJmsUri(String jmsUri) {
		this.jmsUri = jmsUri;
	}

	public String getJmsQueueReqPrefix() {
		return jmsQueueReqPrefix;
	}

	public void setJmsQueueReqPrefix(String jmsQueueReqPrefix) {
		this.jmsQueueReqPrefix = jmsQueueReqPrefix;
	}

	public String getJmsQueueRequestName() {
		return jmsQueueRequestName;
	}

	public String getJmsQueueResponseName() {
		return jmsQueueResponseName;
	}

	public void setJmsQueueResponseName(String jmsQueueResponseName) {
		this.jmsQueueResponseName = jmsQueueResponseName;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public int getJmsMaxConnection() {
		return jmsMaxConnection;
	}

	public void setJmsMaxConnection(int jmsMaxConnection) {
		this.jmsMaxConnection = jmsMaxConnection;
	}

	public int getJmsMaxActive() {
		return jmsMaxActive;
	}

	public void setJmsMaxActive(int jmsMaxActive) {
		this.jmsMaxActive = jmsMaxActive;
	}
}
