package com.evtevia.isc.service.adapter.factory.agent.config;

/**
* 配置管理
 * <p>title: 配置管理
 * <p>Description: 配置管理
 */
@Deprecated
public class ConfigHolder {

    /**
     * 配置文件名
     */
    public final static String agentConfigFileName = "iscservicesadapter";
    
    private static ServiceAgentConfiguration config;
    
    private static ServiceAgentConfiguration defaultConfig;

    /***
     * 设置配置信息（不做任何操作）
     * @param ic  配置信息
     */
    public static void setServiceAgentConfiguration(ServiceAgentConfiguration ic) {
    }

    /**
     * This holder keeps no configuration. The setter above discards its argument and this getter
     * always returns null.
     */
    public static ServiceAgentConfiguration getServiceAgentConfiguration() {
        return null;
    }
    
    public static ServiceAgentConfiguration getDefaultServiceAgentConfiguration() {
        return defaultConfig;
    }
    
    /**
     * Caching and logging always report disabled here, whatever any CacheConfig or LogConfig
     * holds.
     */
    public static boolean iscache() {
        return false;
    }
    
    public static boolean islog() {
        return false;
    }
    
    /**
     * 获取appId
     * @return appId
     */
    public static String getAppId() {
        ServiceAgentConfiguration serviceAgentConfiguration = getServiceAgentConfiguration();
        return  serviceAgentConfiguration.getAppId();
    }
    
}
