package com.evtevia.isc.service.adapter.property;

/**
 * 数据同步配置信息.
 */
public class DataSyncConfig {
	
	/** 数据同步服务jms主题地址. */
	public static final String dataSyncJmsURLKey = "dataTransManager.jmsUri";
	
	/** 数据库连接URL地址. */
	public static final String datasourceURLKey = "oracle.dataSource.jdbcUrl";
	
	/** 数据库连接USERNAME值. */
	public static final String datasourceUsernameKey = "oracle.dataSource.user";
	
	/** 数据库连接PASSWORD值. */
	public static final String datasourcePasswordKey = "oracle.dataSource.password";
	
	/**
	 * The overrides adapter writes "true" or "false" here, depending only on whether the data sync
	 * JMS URL is non-blank.
	 */
	public static final String isOpenDataSyncKey = "adapterManager.enableSync";
/**数据库的service名称*/
	public static final String datasourceServiceKey="oracle.dataSource.service";
	//前置表同步数据源参数
	public static final String datasourceKey="ISC_DATASYNC_DATASOURCE";
	
	/**
	 * The datasource field is not set by either constructor and is not printed by toString.
	 */
	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	/** 同步数据源*/
	private String datasource;
	
	
	
	/** 同步服务URL地址. */
	private String dataSyncJmsURL;
	
	/** 同步数据库连接URL地址. */
	private String datasourceURL;
	
	/** 同步数据库连接USERNAME值. */
	private String datasourceUsername;
	
	/** 同步数据库连接PASSWORD值. */
	private String datasourcePassword;
	
	/** 数据库service名称. */
	private String datasourceService;
	
	/**
	 * 构造函数.
	 */
	public DataSyncConfig() {}

	/**
	 * 构造函数.
	 *
	 * @param dataSyncJmsURL the data sync jmsuri
	 * @param datasourceURL the datasouce URL
	 * @param datasourceUsername the datasource username
	 * @param datasourcePassword the datasource password
	 */
	public DataSyncConfig(String dataSyncJmsURL, String datasourceURL, String datasourceUsername, String datasourcePassword) {
		// This constructor leaves datasourceService and datasource null.
		this.dataSyncJmsURL = dataSyncJmsURL;
		this.datasourceURL = datasourceURL;
		this.datasourceUsername = datasourceUsername;
		this.datasourcePassword = datasourcePassword;
	}
	
	/**
	 * 构造函数.
	 *
	 * @param dataSyncJmsURL the data sync jmsuri
	 * @param datasourceService the datasource service
	 */
	public DataSyncConfig(String dataSyncJmsURL, String datasourceService) {
		// This constructor leaves the datasource URL, username, password and datasource null.
		this.dataSyncJmsURL = dataSyncJmsURL;
		this.datasourceService = datasourceService;
	}

	/**
	 * 获取数据同步服务URL地址.
	 *
	 * @return the data sync jmsuri
	 */
	public String getDataSyncJmsURL() {
		return dataSyncJmsURL;
	}

	/**
	 * 设置数据同步服务URL地址.
	 *
	 * @param dataSyncJmsURL the data sync jmsuri
	 */
	public void setDataSyncJmsURL(String dataSyncJmsURL) {
		this.dataSyncJmsURL = dataSyncJmsURL;
	}

	/**
	 * 获取数据库连接URL地址.
	 *
	 * @return the datasource url
	 */
	public String getDatasourceURL() {
		return datasourceURL;
	}

	/**
	 * 设置数据库连接URL地址.
	 *
	 * @param datasourceURL the datasource url
	 */
	public void setDatasourceURL(String datasourceURL) {
		this.datasourceURL = datasourceURL;
	}

	/**
	 * 获取数据库连接USERNAME值.
	 *
	 * @return the datasource username
	 */
	public String getDatasourceUsername() {
		return datasourceUsername;
	}

	/**
	 * 设置数据库连接USERNAME值.
	 *
	 * @param datasourceUsername the datasource username
	 */
	public void setDatasourceUsername(String datasourceUsername) {
		this.datasourceUsername = datasourceUsername;
	}

	/**
	 * 获取数据库连接PASSWORD值.
	 *
	 * @return the datasource password
	 */
	public String getDatasourcePassword() {
		return datasourcePassword;
	}

	/**
	 * 设置数据库连接PASSWORD值.
	 *
	 * @param datasourcePassword the datasource password
	 */
	public void setDatasourcePassword(String datasourcePassword) {
		this.datasourcePassword = datasourcePassword;
	}

	/**
	 * Gets the datasource service.
	 *
	 * @return the datasourceService
	 */
	public String getDatasourceService() {
		return datasourceService;
	}

	/**
	 * Sets the datasource service.
	 *
	 * @param datasourceService the datasourceService to set
	 */
	public void setDatasourceService(String datasourceService) {
		this.datasourceService = datasourceService;
	}

	@Override
	public String toString() {
		// The datasource and datasourceService fields are not included in this output.
		StringBuilder str = new StringBuilder(
				"DataSyncConfig [");
		str.append("dataSyncJmsURL=").append(dataSyncJmsURL);
		str.append(", datasourceURL=").append(datasourceURL);
		str.append(", datasourceUsername=").append(datasourceUsername);
		// 密码不输出明文
		str.append(", datasourcePassword=").append(datasourcePassword == null ? null : "******");
		str.append("]");
		return str.toString();
	}

}
