/*
 * Answers the ISC_APPID and ISC_ADAPTER_URL keys from the ServiceAgentConfiguration held by the
 * NullFrontLoadedAgent that FrontLoadedAgantManage returns; any other key yields null.
 */
package com.evtevia.isc.service.adapter.factory.agent;

import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.config.ServiceAgentConfiguration;
import com.evtevia.isc.service.adapter.property.ParameterValueExtractor;

/**
* 空参数拦截器
 * <p>title: 空参数拦截器
 * <p>Description: 空参数拦截器
 */
@Deprecated
public class NullParameterValueExtractor implements ParameterValueExtractor {

    public String getParamValue(String key) throws IllegalArgumentException {
        
        // The cast holds because FrontLoadedAgantManage only ever returns its private
        // NullFrontLoadedAgent.
        NullFrontLoadedAgent agent = (NullFrontLoadedAgent) FrontLoadedAgantManage.getInstance();
        ServiceAgentConfiguration config = agent.getConfig();
        
        if(config == null) {
            throw new ISCServiceAgentException("权限组件配置参数不能为空");
        }
        
        // Key matching is exact and case-sensitive; a null key throws NullPointerException here,
        // after the config check has passed.
        if(key.equals("ISC_APPID")) {
            return config.getAppId();
            
        } else if(key.equals("ISC_ADAPTER_URL")) {
            return config.getServiceURI();
            
        } else {
            return null;
        }
    }

}
