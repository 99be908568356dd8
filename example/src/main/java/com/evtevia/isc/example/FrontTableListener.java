/*
 * When the web application starts, reads the data source id from the ISC_DATASYNC_DATASOURCE
 * parameter and runs the classpath script front-schema.sql against that data source; shutdown does
 * nothing.
 */
package com.evtevia.isc.example;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import com.evtevia.isc.service.adapter.DataSourceUtil;
import com.evtevia.isc.service.adapter.property.UAPParameterValueExtractor;

/**
 * UAP 变体：启动时在前置表数据源 (ISC_DATASYNC_DATASOURCE) 中建前置表 (front-schema.sql)，已存在时不变
 */
public class FrontTableListener implements ServletContextListener {

	@Override
	public void contextInitialized(ServletContextEvent event) {
		String dsId = new UAPParameterValueExtractor().getParamValue("ISC_DATASYNC_DATASOURCE");
		ResourceDatabasePopulator schema = new ResourceDatabasePopulator();
		schema.addScript(new ClassPathResource("front-schema.sql"));
		// By default the populator stops at the first failing statement and throws. Nothing here
		// catches that exception, so it leaves contextInitialized.
		DatabasePopulatorUtils.execute(schema, DataSourceUtil.getDataSource(dsId));
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
	}
}
