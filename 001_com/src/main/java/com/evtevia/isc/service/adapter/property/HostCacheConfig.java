/*
 * Holds the host-cache switch and data-file path, and turns the path into an HSQLDB JDBC URL. The
 * enable flag is kept as text; ParameterCheckerSupport accepts only TRUE/FALSE in any case, or
 * blank. The path has no checker there and is used as given.
 */
package com.evtevia.isc.service.adapter.property;

import org.apache.commons.lang.StringUtils;

/**
 * 主机缓存参数
 *
 */
public class HostCacheConfig {
	public static final String hostCacheEnableKey = "adapterManager.enableHostCache";
	public static final String hostCacheDatafilePathKey = "adapterManager.hostCacheDatafilePath";
	public static final String DEFAULT_CACHE_PATH = "hsqldb/db_file";
	
	/**
	 * 缓存内部Hsqldb数据库连接地址key
	 */
	public static final String hsqldbJdbcUrlKey = "hsqldb.dataSource.jdbcUrl";
	/**
	 * hsqldb数据库地址前缀
	 */
	public static final String datasourceJdbcUrlProfix = "jdbc:hsqldb:";
	private String hostCacheEnable;
	
	private String datafilePath;
	
	public HostCacheConfig() {
		super();
	}

	public HostCacheConfig(String hostCacheEnable) {
		super();
		this.hostCacheEnable = hostCacheEnable;
	}

	public String getHostCacheEnable() {
		return hostCacheEnable;
	}

	public void setHostCacheEnable(String hostCacheEnable) {
		this.hostCacheEnable = hostCacheEnable;
	}

	public String getDatafilePath() {
		return datafilePath;
	}

	public void setDatafilePath(String datafilePath) {
		this.datafilePath = datafilePath;
	}

	/**
	 * 构建hsqldb关系数据库连接地址
	 * @return
	 */
	public String buildDatasourceJdbcUrl() {
		String path = getDatafilePath();
		// Blank means null, empty or whitespace only: a path of "  " gives
		// jdbc:hsqldb:hsqldb/db_file, while "data/cache" gives jdbc:hsqldb:data/cache.
		if(StringUtils.isBlank(path)){
			path = DEFAULT_CACHE_PATH;
		}
		return datasourceJdbcUrlProfix+path;
	}
	@Override
	public String toString() {
		return "HostCacheConfig [hostCacheEnable=" + hostCacheEnable
				+ ", datafilePath=" + datafilePath + "]";
	}
}
