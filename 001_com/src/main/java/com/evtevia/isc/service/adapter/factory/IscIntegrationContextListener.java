/*
 * Ties the container to a web application's lifecycle. On startup it passes the
 * "parameterValueExtractor" init parameter to RunningMode and then initializes the shared holder.
 * On shutdown it destroys that holder.
 */
package com.evtevia.isc.service.adapter.factory;

import com.evtevia.isc.service.adapter.RunningMode;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IscIntegrationContextListener implements ServletContextListener  {

	private IscAdapterContextHolder iscAdapterContextHolder = null;
	private static final String parameterValueExtractorKey = "parameterValueExtractor";
	
	private Log log = LogFactory.getLog(getClass());
	@Override
	public void contextInitialized(ServletContextEvent event) {
		// Null when the web application does not define the parameter; it is passed on unchanged.
		String parameterValueExtractorClass = event.getServletContext().getInitParameter(parameterValueExtractorKey);
		
		if (log.isInfoEnabled()) {
			log.info("用户自定义权限组件参数感知接口实现：" + parameterValueExtractorClass);
		}
		// Done before the holder is fetched and initialized below.
		RunningMode.setParameterValueExtractorClass(parameterValueExtractorClass);
		
		iscAdapterContextHolder = IscAdapterContextHolderUtil.getIscAdapterContextHolder();
		try {
			// Does nothing if AdapterFactory already initialized the shared holder; exceptions are
			// only printed, so the web application keeps starting.
			iscAdapterContextHolder.afterPropertiesSet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		// Set only by contextInitialized. The component container and then its parent are closed.
		if (iscAdapterContextHolder != null) {
			try {
				iscAdapterContextHolder.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
