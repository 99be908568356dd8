package com.evtevia.isc.service.adapter.factory.agent.config;

/**
* 配置管理
 * <p>title: 配置管理
 * <p>Description: 配置管理
 */
@Deprecated
public class ConfigManager {

    /**
     * 创建新的配置
     * @return ServiceAgentConfiguration
     */
    public static Config create() {
        // Each call returns a new ServiceAgentConfiguration. The cast in
        // NullFrontLoadedAgent.setConfigProps therefore always succeeds for these results.
        return new ServiceAgentConfiguration();
    }
    
    /**
     * 创建新的配置
     * @param serviceURI
     * @return ServiceAgentConfiguration
     */
    public static Config create(String serviceURI) {
         return new ServiceAgentConfiguration(serviceURI);
    }
    
    /**
     * 创建新的配置
     * @param serviceURI
     * @param appId
     * @param cacheJmsURI
     * @param logJmsURI
     * @return ServiceAgentConfiguration
     */
    public static Config create(String serviceURI,String appId, String cacheJmsURI, String logJmsURI) {
         // Only this form also creates CacheConfig and LogConfig. The shorter forms leave both
         // null until setCacheJmsURI or setLogJmsURI is called.
         return new ServiceAgentConfiguration(serviceURI,appId, cacheJmsURI, logJmsURI);
    }

}
