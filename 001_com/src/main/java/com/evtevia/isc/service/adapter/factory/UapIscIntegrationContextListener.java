/*
 * Servlet context listener that starts the ISC adapter when the web application starts and stops
 * it when the application shuts down. On startup it passes the parameter-extractor class named in
 * the servlet init parameters to RunningMode and initialises the shared IscAdapterContextHolder.
 * It then starts the front-table DataTransManager only if both platform config entries are present
 * and an OSGi DataSource service with a matching ID is found. contextDestroyed destroys the same
 * holder that contextInitialized stored in the field.
 */
package com.evtevia.isc.service.adapter.factory;

import com.evtevia.isc.datasync.DataTransManager;
import com.evtevia.isc.service.adapter.RunningMode;
import com.evtevia.uap.config.util.PlatformConfigUtil;
import com.evtevia.uap.kernel.helper.ModuleSRModelHelper;
import com.evtevia.uap.kernel.util.ModuleUtils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class UapIscIntegrationContextListener implements ServletContextListener {

    //UAP平台bundle的ID标示字段
    private final String BUNDLE_SERVICE_IDNAME = "platform_service_idname";
    
    //UAP配置平台的同步数据源ID字段
    private final String UAP_DATASOURCE_ID_FIELD = "ISC_DATASYNC_DATASOURCE";
    
    //用于验证前置表同步所需要的集群配置项
    private final String VALIDATE_DATASOURCE_URL = "ISC_JMS_CACHE_URL";
    
    /**
     * Set in contextInitialized before afterPropertiesSet runs, so contextDestroyed still destroys
     * it when startup threw; it stays null if the context never initialised.
     */
    private IscAdapterContextHolder iscAdapterContextHolder = null;
    
    private static final String parameterValueExtractorKey = "parameterValueExtractor";
    
    private Log log = LogFactory.getLog(this.getClass());
    
    @Override
    public void contextInitialized(ServletContextEvent event) {
        
        // Null when the init parameter is absent; the value is still logged and passed to
        // RunningMode unchanged.
        String parameterValueExtractorClass = event.getServletContext().getInitParameter(parameterValueExtractorKey);
        String dsId = "";
        
        if (log.isInfoEnabled()) {
            log.info("用户自定义权限组件参数感知接口实现：" + parameterValueExtractorClass);
        }
        
        RunningMode.setParameterValueExtractorClass(parameterValueExtractorClass);
        
        //启动UAP ISC统一服务组件相关数据
        iscAdapterContextHolder = IscAdapterContextHolderUtil.getIscAdapterContextHolder();
        
        // Every exception from here on is logged and swallowed, so a failed ISC startup does not
        // abort deployment of the web application.
        try {
            iscAdapterContextHolder.afterPropertiesSet();
            
            //从UAP配置文件中获得同步的数据源ID
            dsId = PlatformConfigUtil.getString(UAP_DATASOURCE_ID_FIELD) == null ? "" : PlatformConfigUtil.getString(UAP_DATASOURCE_ID_FIELD);
            if ("".equals(dsId)) {
                log.warn("当前UAP项目未配置同步数据源ID，将不会加载前置表同步模块！");
            } else {
                // The JMS URL is only checked for presence; its value is not used further in this
                // method.
                String jmsurl =  PlatformConfigUtil.getString(VALIDATE_DATASOURCE_URL) == null ? "" : PlatformConfigUtil.getString(VALIDATE_DATASOURCE_URL);
                if ("".equals(jmsurl)) {
                    log.warn("前置表同步启动中发现" + VALIDATE_DATASOURCE_URL + "未进行配置，启动失败！");
                } else {
                    //获得数据源
                    DataSource localDs = this.getLocalDataSource(dsId);
                    if (localDs == null) {
                        log.warn("无法在本地配置中找到指定的前置表数据源--" + dsId + "，前置表同步可能无法启动！");
                    } else {
                        //配置数据源并启动相关程序
                        DataTransManager dataTrans = AdapterFactory.getDataTransManager();
                        dataTrans.setDataSource(localDs);
                        dataTrans.start();
                    }
                }
            }
        } catch (Exception e) {
            log.error("ISC组件启动失败", e);
        }
    }
    
    /**
     * 从权限组件的bundle中获得同步数据所用的数据源
     * @param dsId 数据源ID
     * @return 匹配的数据源，找不到时为null
     */
    private DataSource getLocalDataSource(String dsId) {
        
        // A null or empty ID returns before any OSGi lookup is made.
        if (dsId == null || dsId.length() == 0) return null;
        
        BundleContext bundleContext = ModuleUtils.getBundleContext(this.getClass());
        ServiceReference[] services;
        
        //获得权限组件中所有javax.sql.DataSource接口的注册服务的ServiceReference
        services = ModuleSRModelHelper.getServiceReferences("javax.sql.DataSource", bundleContext);
        // Returns the first service whose platform_service_idname property equals dsId; a service
        // without that property gives a null serviceId, which never matches. Example: dsId "ds1"
        // with services tagged "ds0" and "ds1" returns the second one.
        for (ServiceReference sf : services) {
            //判断注册属性设置中的platform_service_idname与配置文件中的值是否相等
            String serviceId = (String) sf.getProperty(BUNDLE_SERVICE_IDNAME);
            if (dsId.equals(serviceId)) {
                //如果是，就返回DataSource对象
                return (DataSource) bundleContext.getService(sf);
            }
        }
        
        return null;
    }

    /**
     * Exceptions from destroy are printed, not rethrown, so the rest of the context shutdown
     * continues.
     */
    public void contextDestroyed(ServletContextEvent event) {
        
        if (iscAdapterContextHolder != null) {
            try {
                iscAdapterContextHolder.destroy();
            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }
    }
}
