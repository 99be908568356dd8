/*
 * Keeps process-wide static settings for the service agent: a configuration set explicitly, a
 * default configuration built once from property files, and the current business application.
 * getServiceAgentConfiguration returns the explicit configuration, or falls back to the default,
 * and iscache, islog and getAppId all read through it. The default takes its cache and log
 * settings from iscservicesadapter, then takes the service URI and app id from isc-conf or
 * iscservicesadapter.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.utils.PropertyUtil;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.Assert;

public class ConfigHolder {
    public static Log log = LogFactory.getLog(ConfigHolder.class);
	public static final String agentConfigFileName = "iscservicesadapter";
	
	public static BusinessApplication application = new BusinessApplication();
	private static ServiceAgentConfiguration config;
	private static ServiceAgentConfiguration defaultConfig;
	
	/**
	 * 设置前置节点配置信息
	 * @param config
	 */
	public static void setServiceAgentConfiguration(ServiceAgentConfiguration config) {
		Assert.notNull(config, "前置节点配置信息不能为空");
		try {
			// Holds whatever clone() returns rather than the caller's reference.
			ConfigHolder.config = (ServiceAgentConfiguration) config.clone();
		} catch (CloneNotSupportedException e) {
			log.error("前置节点配置信息设置失败");
			throw new ISCServiceAgentException("前置节点配置信息设置失败, 可能的失败原因： " + e.getMessage());
		}
	}
	
	/**
	 * 获取前置节点配置信息
	 */
	public static ServiceAgentConfiguration getServiceAgentConfiguration() {
		// This check is unsynchronized, so two threads may both call the default loader. That
		// loader is synchronized and cached, so both receive the same object.
		if (config==null) { //如果没有显式配置前置节点配置信息，则加载配置文件iscservicesadapter中的默认配置信息
		    log.info("鉴权代理加载配置文件"+agentConfigFileName+"中默认配置信息......");
			config = getDefaultServiceAgentConfiguration();
		}
		return config;
	}
	
	
	/**
	 * 获取系统默认（加载配置文件）前置节点配置信息
	 */
	public static synchronized ServiceAgentConfiguration getDefaultServiceAgentConfiguration() {
		// Once built, the default is never rebuilt, so later changes to the property files are not
		// picked up.
		if (defaultConfig != null) return defaultConfig;
		//create an instance
		PropertyUtil.newInstance(agentConfigFileName);
		Properties props = PropertyUtil.getSnapProps();

		//cache configure
		CacheConfig cacheConfig = new CacheConfig();
		cacheConfig.setCacheJmsTopic(props.getProperty("jms_topic"));
		cacheConfig.setCacheJmsURI(props.getProperty("jms_url"));
		cacheConfig.setIscache(Boolean.valueOf(props.getProperty("iscache")));
		// Integer.parseInt throws if either TTL key is missing or not numeric. defaultConfig is
		// still unset at that point, so the next call retries. A missing iscache value becomes
		// false through Boolean.valueOf.
		cacheConfig.setTempCacheTimeToLiveSeconds(Integer.parseInt(props.getProperty("temp_cache_timeToLiveSeconds")));
		cacheConfig.setTempCacheTimeToIdleSeconds(Integer.parseInt(props.getProperty("temp_cache_timeToIdleSeconds")));
		
		//log configure
		LogConfig logConfig = new LogConfig();
		logConfig.setInvokeSysId(props.getProperty(LogConfig.invokeSysIdPropKey));
		logConfig.setInvokeSysName(props.getProperty(LogConfig.invokeSysNamePropKey));
		logConfig.setIslog(Boolean.valueOf(props.getProperty(LogConfig.islogPropKey)));
		logConfig.setLogLevel(props.getProperty(LogConfig.logLevelPropKey));
		logConfig.setLogJmsQueue(props.getProperty(LogConfig.logJmsQueuePropKey));
		logConfig.setLogJmsURI(props.getProperty(LogConfig.logJmsURIPropKey));

		defaultConfig = new ServiceAgentConfiguration();
		defaultConfig.setCacheConfig(cacheConfig);
		defaultConfig.setLogConfig(logConfig);
		
	    /**
         * 若isc-conf中启用了配置，则使用其中的服务地址和应用Id，否则读取iscservicesadapter配置文件
         */
        PropertyUtil.newInstance("isc-conf");
        // Boolean.valueOf is true only for "true" in any letter case. A missing or other value
        // therefore uses "uri" and "appId" from iscservicesadapter.
        boolean smuri_active = Boolean.valueOf(PropertyUtil.getMsg("isc-conf","hussar.isc.conf.active"));
        if(smuri_active==true){
            defaultConfig.setServiceURI(PropertyUtil.getMsg("isc-conf","hussar.isc.conf.sm-uri"));
            defaultConfig.setAppId(PropertyUtil.getMsg("isc-conf","hussar.isc.conf.app-id"));
        }else{
            defaultConfig.setServiceURI(props.getProperty("uri"));
            defaultConfig.setAppId(props.getProperty("appId"));
        }
		
		return defaultConfig;
	}
	
	public static boolean iscache() {
		return getServiceAgentConfiguration().getCacheConfig().isIscache();
	}
	
	public static boolean islog() {
		return getServiceAgentConfiguration().getLogConfig().isIslog();
	}

	public static BusinessApplication getApplication() {
		return application;
	}

	/**
	 * 设置服务代理使用某个应用内的服务
	 * @param appId
	 */
	public static void setApplication(String appId) {
		// Changes the shared object in place, so every reference obtained from getApplication sees
		// the new id.
		application.setId(appId);
	}
	
	/**
	 * 设置使用某个应用的服务
	 * @param app
	 */
	public static void setApplication(BusinessApplication app) {
		// Replaces the reference, so objects returned earlier by getApplication keep the old
		// application.
		ConfigHolder.application = app;
	}
	
	public static String getAppId() {
		// Comes from the agent configuration, not from the id set through setApplication.
		return getServiceAgentConfiguration().getAppId();
	}
	

}
