/*
 * Finds a DataSource registered as an OSGi service by comparing each reference's
 * platform_service_idname property with a requested name. getDefaultDataSource only fixes that
 * name.
 */
package com.evtevia.isc.service.adapter;

import com.evtevia.uap.kernel.helper.ModuleSRModelHelper;
import com.evtevia.uap.kernel.util.ModuleUtils;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class DataSourceUtil {

	public DataSourceUtil(){
		
	}
	
	/**
	 * 获取平台服务:dataSourceService 对应的数据源.
	 * @return {@link DataSource}
	 * @see #getDataSource(String)
	 */
	public static DataSource getDefaultDataSource(){
		final String serviceName = "dataSourceService";
		return getDataSource(serviceName);
	}
	
	/**
	 * 按服务标识名获取OSGI中注册的数据源.
	 * @param serviceName 服务标识名
	 * @return DataSource, 找不到时返回null
	 */
	public static DataSource getDataSource(String serviceName){
		BundleContext bundleContext = ModuleUtils.getBundleContext(DataSourceUtil.class);
		ServiceReference serviceReferences[] = ModuleSRModelHelper.getServiceReferences(DataSource.class.getName(), bundleContext);
		// The first matching reference wins, and only that one is fetched with getService.
		// StringUtils.equals is null-safe, so a null name matches a reference that lacks the
		// property.
		for(ServiceReference sf : serviceReferences){
			final String serviceIdname = (String) sf.getProperty("platform_service_idname");
			if(StringUtils.equals(serviceName, serviceIdname)){
				return (DataSource)(bundleContext.getService(sf));
			}
		}
		// Null means no reference matched.
		return null;
	}
}
