/*
 * Serializable agent configuration holding the service URI, appId, a fixed authorization string
 * and optional CacheConfig and LogConfig. The four-argument constructor, reached through
 * ConfigManager.create, builds both sub-configurations from the given JMS URIs and appId. The
 * Config setters for the JMS URIs build a sub-configuration only when none exists yet.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.framework.exception.ISCServiceAgentException;

import java.io.Serializable;

/**
* 服务代理配置类，组件中所有的配置均在此配置<br>
 * 配置包含：访问mAuth服务器的认证信息;服务地址信息<br>
 * <p>title: 服务代理配置类，组件中所有的配置均在此配置<br>
 * <p>Description: 配置包含：访问mAuth服务器的认证信息;服务地址信息<br>
 */
@Deprecated
public class ServiceAgentConfiguration implements Config, Serializable, Cloneable {
    
    /**
     * 该值用于Serializable-serialVersionUID设置
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 配置项服务URI的key
     */
    public static final String serviceURLPropKey = "uri";
    
    /**
     * 配置项认证字符串的key
     */
    public static final String authorPropKey = "author";
    
    /**
     * 配置项认证字符串默认的值
     */
    public static final String authorPropValue = "isc_manage";
    
    private String serviceURI;
    
    private String appId;
    
    /**
     * Stays isc_manage, because setAuthorization throws instead of assigning.
     */
    private String authorization = authorPropValue;
    
    private CacheConfig cacheConfig;
    
    private LogConfig logConfig;
    
    public ServiceAgentConfiguration() {
        super();
    }

    public ServiceAgentConfiguration(String serviceURI) {
        super();
        this.serviceURI = serviceURI;
    }

    public ServiceAgentConfiguration(String serviceURI, String appId, String cacheJmsURI, String logJmsURI) {
        this(serviceURI);
        this.appId = appId;
        this.cacheConfig = new CacheConfig(cacheJmsURI,appId);
        // LogConfig validates here, so a non-blank malformed log URI, or a valid one with a blank
        // appId, makes this constructor throw ISCServiceAgentException.
        this.logConfig = new LogConfig(logJmsURI,appId);
    }

    public String getServiceURI() {
        return serviceURI;
    }

    public void setServiceURI(String serviceURI) {
        this.serviceURI = serviceURI;
    }

    public String getAuthorization() {
        return authorization;
    }
    
    /**
     * 该方法会被舍弃，枕表连接的前置节点，不允许修改其认证配置信息
     * @param authorization
     */
    @Deprecated
    public void setAuthorization(String authorization) {
        throw new IllegalArgumentException("不能修改前置节点认证信息");
    }

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public void setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
    }
    
    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow: the copy shares the same CacheConfig and LogConfig instances
        // with the original.
        return super.clone();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) throws ISCServiceAgentException {
        this.appId = appId;
    }

    /**
     * Only the first call has an effect; once a CacheConfig exists, later URIs are ignored.
     */
    public void setCacheJmsURI(String cacheJmsURI) throws ISCServiceAgentException {
        CacheConfig cacheConfig = getCacheConfig();
        if(cacheConfig == null) {
            this.cacheConfig = new CacheConfig(cacheJmsURI,getAppId());
        }
    }

    /**
     * Reads the current appId, so call setAppId first: with a valid log URI and no appId,
     * LogConfig throws. Once a LogConfig exists, later calls are ignored.
     */
    public void setLogJmsURI(String logJmsURI) throws ISCServiceAgentException {
        LogConfig logConfig = getLogConfig();
        if(logConfig == null) {
            this.logConfig = new LogConfig(logJmsURI,getAppId());
        }
    }
}
