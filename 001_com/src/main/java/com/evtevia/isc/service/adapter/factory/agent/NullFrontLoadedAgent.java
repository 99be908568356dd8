/*
 * Validates and stores a ServiceAgentConfiguration, and starts or stops the shared ISC adapter
 * holder. startupAll switches RunningMode out of UAP runtime and points it at
 * NullParameterValueExtractor. That extractor reads appId and service URI from the config held by
 * the FrontLoadedAgantManage instance, so the configuration has to be set on that instance for
 * those lookups to succeed. shutdownAll destroys the holder that startupAll fetched.
 */
package com.evtevia.isc.service.adapter.factory.agent;

import com.evtevia.isc.service.adapter.RunningMode;
import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.IscAdapterContextHolder;
import com.evtevia.isc.service.adapter.factory.IscAdapterContextHolderUtil;
import com.evtevia.isc.service.adapter.factory.IscAdapterSerivceName;
import com.evtevia.isc.service.adapter.factory.agent.config.Config;
import com.evtevia.isc.service.adapter.factory.agent.config.ServiceAgentConfiguration;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
* 空前置装配代理
 * <p>title: 空前置装配代理
 * <p>Description: 空前置装配代理不做任何操作
 */
@Deprecated
public class NullFrontLoadedAgent implements IFrontLoadedAgent {

    /**
     * Null until setConfigProps or setConfig is called; NullParameterValueExtractor throws while
     * it is null.
     */
    private ServiceAgentConfiguration config;

    public void setConfigProps(Config ic) throws ISCServiceAgentException {
        // Any Config that is not a ServiceAgentConfiguration fails here with ClassCastException; a
        // null passes the cast and is then rejected by checkConfig.
        ServiceAgentConfiguration serviceAgentConfiguration = (ServiceAgentConfiguration) ic;
        
        // Validation runs before assignment, so a rejected configuration leaves the previous one
        // in place.
        checkConfig(serviceAgentConfiguration);
        this.config = serviceAgentConfiguration;
    }

    public void setConfigProps(ServiceAgentConfiguration c) throws ISCServiceAgentException {
        checkConfig(c);
        this.config = c;
    }

    public void startupAll() throws ISCServiceAgentException {
        RunningMode.setUapRuntime(false);
        RunningMode.setParameterValueExtractorClass(NullParameterValueExtractor.class.getName());
        iscAdapterContextHolder = IscAdapterContextHolderUtil.getIscAdapterContextHolder();
        // A startup failure, which the holder records, is thrown here. The holder stays assigned,
        // so shutdownAll still calls destroy.
        try {
            iscAdapterContextHolder.afterPropertiesSet();
            // The returned service is discarded; any exception from this lookup is wrapped the
            // same way as a startup failure.
            iscAdapterContextHolder.getService(IscAdapterSerivceName.domainService.name());
        } catch (Exception e) {
            
            throw new ISCServiceAgentException(e.getMessage(), e);
        }
    }
    
    private IscAdapterContextHolder iscAdapterContextHolder = null;

    /**
     * Does nothing if startupAll was never called; errors from destroy are printed, not thrown.
     */
    public void shutdownAll() throws ISCServiceAgentException {
        if (iscAdapterContextHolder != null) {
            try {
                iscAdapterContextHolder.destroy();
            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {

    }

    public void setDataSource(DataSource ds) {

    }

    public ServiceAgentConfiguration getConfig() {
        return config;
    }

    /**
     * Unlike setConfigProps, this stores the value without checkConfig, so null or incomplete
     * configurations are accepted.
     */
    public void setConfig(ServiceAgentConfiguration config) {
        this.config = config;
    }
    
    /**
     * Only null values are rejected, so an empty appId or service URI passes. Checks run in this
     * order: config, appId, service URI, and each failure throws ISCServiceAgentException.
     */
    private void checkConfig(ServiceAgentConfiguration config) {
        if(config == null) {
            throw new ISCServiceAgentException("权限组件配置参数不能为空");
        }
        
        String appId = config.getAppId();
        if(appId == null)
            throw new ISCServiceAgentException("权限组件配置参数{业务系统ID}不能为空");
        
        String restURL = config.getServiceURI();
        if(restURL == null) {
            throw new ISCServiceAgentException("权限组件配置参数{接口REST服务URL地址}不能为空");
        }
    }
}
