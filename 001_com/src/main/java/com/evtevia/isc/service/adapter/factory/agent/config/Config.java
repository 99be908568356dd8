package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.framework.exception.ISCServiceAgentException;

/**
* 配置接口
 * <p>title: 配置接口
 * <p>Description: 配置
 */
@Deprecated
public interface Config {
    
    /**
     * 设置服务URI<br>
     * 设置服务URI<br>
     * 对于RESTFul，使用此URI替换“/appId/ModuleId/ResourceId”之后的所有内容<br>
     * uri=""
     * @param serviceURI serviceURI
     * @throws ISCServiceAgentException 
     */
    void setServiceURI(String serviceURI) throws ISCServiceAgentException;
    
    /**
     * 设置ISC的系统ID
     * @param appId
     * @throws ISCServiceAgentException 
     */
    void setAppId(String appId) throws ISCServiceAgentException;

    /**
     * 设置JMS链接地址
     * @param cacheJmsURI
     * @throws ISCServiceAgentException 
     */
    void setCacheJmsURI(String cacheJmsURI) throws ISCServiceAgentException;

    /**
     * 设置日志JMS链接地址
     * @param logJmsURI
     * @throws ISCServiceAgentException 
     */
    void setLogJmsURI(String logJmsURI) throws ISCServiceAgentException;
}
