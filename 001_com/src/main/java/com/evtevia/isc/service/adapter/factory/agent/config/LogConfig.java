/*
 * Serializable bean for the call-log consumer: JMS URI and queue, whether logging is on, the
 * calling system's ID and name, and the log level. The two-argument constructor normalises the URI
 * through ActivemqURLBuilder and decides whether logging is on. The setters change single fields
 * without revalidating. Of the default constants, only defaultIsLog is applied; queue, system name
 * and log level stay null until set.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.ActivemqURLBuilder;

import java.io.Serializable;

/**
 * 日志consumer队列配置信息
 *
 */
public class LogConfig implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/***日志JMS URI属性key***/
	public static final String logJmsURIPropKey = "jms_cluster_url";
	
	/***日志JMS Queue属性key***/
	public static final String logJmsQueuePropKey = "msgQueue";
	
	/***日志系统名称属性key***/
	public static final String invokeSysNamePropKey = "invokeSysName";
	
	/***日志系统编码属性key***/
	public static final String invokeSysIdPropKey = "invokeSysId";
	
	/****是否启用日志标识key***/
	public static final String islogPropKey = "islog";
	
	/***日志级别key***/
    public static final String logLevelPropKey = "logLevel";
	
	/***缺省日志系统编码***/
	public static final String defaultInvokeSysId = "SGUAP";

	/***缺省日志系统名称***/
	public static final String defaultInvokeSysName = "示例应用平台(DEMO)";
	
	/***日志级别缺省值***/
    public static final String defaultLogLevel = LogLevel.info.name();

	/***缺省是否记录日志，默认为false***/
	public static final boolean defaultIsLog = false;
	
	private String logJmsURI;
	private String logJmsQueue;
	private boolean islog = defaultIsLog; //是否记录调用日志，默认为false
	private String invokeSysId;
	private String invokeSysName;
	private String logLevel;

	public LogConfig() {
	}

	/**
	 * Validation below tests the raw argument, while the field holds the builder's normalised
	 * form. When called from ServiceAgentConfiguration, invokeSysId is the appId.
	 */
	public LogConfig(String logJmsURI, String invokeSysId) {
		this();

		this.logJmsURI = buildJmsURI(logJmsURI);
		this.invokeSysId = invokeSysId;
		
		boolean isJmsURI = ActivemqURLBuilder.isJmsURI(logJmsURI);
		// A blank URI passes and the audit log stays off; a non-blank invalid URI fails, then a
		// missing invokeSysId. Logging is enabled only for a valid URI with an invokeSysId.
		if (!isJmsURI && ActivemqURLBuilder.hasLength(logJmsURI)) { // 未配置日志JMS服务地址时不开启日志
			throw new ISCServiceAgentException("配置的日志JMS服务地址不正确，" + logJmsURI);
		} else if (isJmsURI && !ActivemqURLBuilder.hasLength(invokeSysId)) {
			throw new ISCServiceAgentException("配置信息不完整，如果配置日志JMS服务地址必须配置业务系统Id，" + logJmsURI);
		}else if(isJmsURI){
			this.islog = Boolean.TRUE;//配置了有效的日志JMS服务地址即开启日志
		}
		
	}

	public String getLogJmsURI() {
		return logJmsURI;
	}

	public void setLogJmsURI(String logJmsURI) {
		// Normalises like the constructor but leaves islog unchanged, so setting a URI here does
		// not turn logging on.
		this.logJmsURI = buildJmsURI(logJmsURI);
	}

	public String getLogJmsQueue() {
		return logJmsQueue;
	}

	public void setLogJmsQueue(String logJmsQueue) {
		this.logJmsQueue = logJmsQueue;
	}

	public boolean isIslog() {
		return islog;
	}

	public void setIslog(boolean islog) {
		this.islog = islog;
	}

	public String getInvokeSysId() {
		return invokeSysId;
	}

	public void setInvokeSysId(String invokeSysId) {
		this.invokeSysId = invokeSysId;
	}

	public String getInvokeSysName() {
		return invokeSysName;
	}

	public void setInvokeSysName(String invokeSysName) {
		this.invokeSysName = invokeSysName;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}


	/**
	 * Shared by the constructor and setLogJmsURI so that both store the URI in the same form.
	 */
	private String buildJmsURI(String jmsURI) {

		return ActivemqURLBuilder.buildJmsURI(jmsURI);
	}
	
}
