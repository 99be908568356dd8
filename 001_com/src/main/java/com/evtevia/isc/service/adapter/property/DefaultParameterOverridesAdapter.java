/*
 * Rewrites a Properties object from an IscConfigHolder's assembled configuration.
 * afterPropertiesSet must run before invokeParameterOverride: it creates and initialises a
 * PatternIscConfigHolder when none was injected, and the override steps dereference the holder.
 * invokeParameterOverride runs six steps, each reading one part of the holder's config and putting
 * keys into the same Properties. Some steps always write an on/off flag, while others write only
 * when their value is non-blank or recognised, leaving existing entries untouched otherwise. The
 * overrides field is only reported through isOverrides and does not gate any step here.
 */
package com.evtevia.isc.service.adapter.property;

import com.evtevia.isc.common.jms.util.ActivemqJmsUtil;
import com.evtevia.isc.service.adapter.ActivemqURLBuilder;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 系统默认配置参数重写实现类.
 */
public class DefaultParameterOverridesAdapter implements ParameterOverridesAdapter {
	
	/** 配置持有器. */
	private IscConfigHolder iscConfigHolder;
	
	/** 是否重写配置信息. */
	private boolean overrides = true;

	/** 日志对象. */
	protected Log log = LogFactory.getLog(this.getClass());
	
	@Override
	public void afterPropertiesSet() throws Exception {
		// An injected holder is used as given and is not initialised by this method.
		if (this.iscConfigHolder == null) {
			this.iscConfigHolder = new PatternIscConfigHolder();
			this.iscConfigHolder.afterPropertiesSet();
		}
	}

	@Override
	public void invokeParameterOverride(Object parameters) {
		// The argument must be a Properties, or this cast throws ClassCastException.
		Properties props = (Properties) parameters;

		// 业务应用系统ID参数重写
		this.overrideSystemIdParamter(props);
		
		// REST服务URL参数重写
		this.overrideRestURLParamter(props);
		
		// 远程REDIS缓存参数重写
		this.overrideRedisCacheParamter(props);
	
		// 本地缓存参数重写
		this.overrideHostCacheParamter(props);
		
		// 审计日志参数重写
		this.overrideLogParamter(props);
		
		// 数据同步服务参数重写
		this.overrideDataSyncParamter(props);
		
		
	}

	@Override
	public boolean isOverrides() {
		return this.overrides;
	}

	/**
	 * 设置是否重写配置信息.
	 *
	 * @param overrides 是否重写配置信息
	 */
	public void setOverrides(boolean overrides) {
		this.overrides = overrides;
	}
	
	/**
	 * 自定义权限组件业务系统ID参数重写.
	 *
	 * @param props 参数属性资源
	 */
	private void overrideSystemIdParamter(Properties props) {
		// A blank id leaves any existing appid entry in props unchanged.
		String systemId = this.iscConfigHolder.getSystemId();
		if (StringUtils.isNotBlank(systemId)) {
			props.put("adapterManager.appid", systemId);
			if (log.isDebugEnabled()) log.debug("自定义权限组件业务系统ID：" + systemId);
		}
	}

	/**
	 * 自定义权限组件REST服务URL参数重写.
	 *
	 * @param props 参数属性资源
	 */
	private void overrideRestURLParamter(Properties props) {
		String restURL = this.iscConfigHolder.getRestURL();
		if (StringUtils.isNotBlank(restURL)){
			props.put("sgccRestTemplate.restUrl", restURL);
			if (log.isDebugEnabled()) log.debug("自定义权限组件REST服务URL地址：" + restURL);
		}
	}

	/**
	 * 自定义权限远程REDIS缓存参数重写.
	 *
	 * @param props 参数属性资源
	 */
	private void overrideRedisCacheParamter(Properties props)  {
		HotCacheConfig config = this.iscConfigHolder.getHotCacheConfig();
		// Example: "TRUE" writes "true" plus host and port; blank writes "false"; "yes" writes no
		// flag at all, keeping the old entry, and skips host and port.
		String isOpenHotCache = config.getIsOpenHotCache();
	        //默认关闭
		if(StringUtils.isBlank(isOpenHotCache)){
			props.put("adapterManager.enableHotCache", Boolean.FALSE.toString());
		}else if("false".equalsIgnoreCase(isOpenHotCache)){
			props.put("adapterManager.enableHotCache", Boolean.FALSE.toString());
		}else if("true".equalsIgnoreCase(isOpenHotCache)){
			props.put("adapterManager.enableHotCache", Boolean.TRUE.toString());
		}
		if(StringUtils.isNotBlank(isOpenHotCache)&&isOpenHotCache.toLowerCase().equals("true")){
			//开启远程缓存
			props.put("tcpClient.host", config.getHotServiceHost());
			props.put("tcpClient.port", config.getHotServicePort());
			
			if (log.isDebugEnabled()) log.debug("权限组件开启远程redis缓存服务：" + config);
		} else {
			if (log.isDebugEnabled()) log.debug("权限组件默认关闭远程redis缓存服务");
		}
	}

	/**
	 * 自定义权限本地缓存参数重写.
	 *
	 * @param props 参数属性资源
	 */
	private void overrideHostCacheParamter(Properties props) {
		HostCacheConfig config = this.iscConfigHolder.getHostCacheConfig();
		String hostCacheEnable = config.getHostCacheEnable();
		// Only "true" or "false", in any case, are written as lower case; any other non-blank text
		// writes nothing and keeps the existing flag.
		if (StringUtils.isNotBlank(hostCacheEnable)) {
			
			if (hostCacheEnable.equalsIgnoreCase("true")) {
				//开启本地缓存
				props.put("adapterManager.enableHostCache", hostCacheEnable.toLowerCase());
				// Enabling also writes the HSQLDB URL derived from the host cache config.
				props.put("hsqldb.dataSource.jdbcUrl", config.buildDatasourceJdbcUrl());
				
				if (log.isDebugEnabled()) log.debug("权限组件开启本地缓存服务：" + hostCacheEnable);
			} else if (hostCacheEnable.equalsIgnoreCase("false")) {
				props.put("adapterManager.enableHostCache", hostCacheEnable.toLowerCase());
				if (log.isDebugEnabled()) log.debug("权限组件默认关闭本地缓存服务");
			} 
		}else {
			//默认关闭本地缓存
			props.put("adapterManager.enableHostCache", Boolean.FALSE.toString());
			if (log.isDebugEnabled()) log.debug("权限组件默认关闭本地缓存服务");
		}
	}

	/**
	 * 自定义权限审计日志参数重写.
	 *
	 * @param props 参数属性资源
	 */
	private void overrideLogParamter(Properties props) {
		String logJmsUrl = this.iscConfigHolder.getAuditLogConfig().getLogJmsURL();
		// The shared JMS cluster URL is set on every call, even when the log URL is blank, before
		// the flag is decided.
		ActivemqJmsUtil.setJms_cluster_url(ActivemqURLBuilder.buildJmsURI(logJmsUrl));
		// The audit flag is always written: "true" for a non-blank URL, otherwise "false".
		if (StringUtils.isNotBlank(logJmsUrl)) {
			//开启审计日志服务
			props.put(AuditLogConfig.isOpenLogKey, Boolean.TRUE.toString());
			if (log.isDebugEnabled()) log.debug("权限组件开启审计日志服务：" + logJmsUrl);
		} else {
			props.put(AuditLogConfig.isOpenLogKey, Boolean.FALSE.toString());
			if (log.isDebugEnabled()) log.debug("权限组件默认关闭审计日志服务");
		} 
	}

	/**
	 * 自定义权限数据同步参数重写.
	 *
	 * @param props 参数属性资源
	 */
	private void overrideDataSyncParamter(Properties props) {
		DataSyncConfig config = this.iscConfigHolder.getDataSyncConfig();
		String dataSyncJmsUrl = config.getDataSyncJmsURL();
		// The flag is always written as "true" or "false"; the JMS URL is stored only when
		// enabled, and in the form buildJmsURI returns rather than the raw config value.
		Boolean isOpenDataSync = StringUtils.isNotBlank(dataSyncJmsUrl);
		props.put(DataSyncConfig.isOpenDataSyncKey, isOpenDataSync.toString());
		if (isOpenDataSync) {
			props.put(DataSyncConfig.dataSyncJmsURLKey, ActivemqURLBuilder.buildJmsURI(dataSyncJmsUrl));
			if (log.isDebugEnabled()) log.debug("权限组件开启前置表数据同步服务：" + config);
		}else {
			if (log.isDebugEnabled()) log.debug("权限组件默认关闭前置表数据同步服务");
		}
	}

	/**
	 * 获取配置持有器.
	 *
	 * @return the iscConfigHolder
	 */
	public IscConfigHolder getIscConfigHolder() {
		return this.iscConfigHolder;
	}

	/**
	 * 设置配置持有器.
	 *
	 * @param iscConfigHolder the iscConfigHolder to set
	 */
	public void setIscConfigHolder(IscConfigHolder iscConfigHolder) {
		this.iscConfigHolder = iscConfigHolder;
	}
	
}
