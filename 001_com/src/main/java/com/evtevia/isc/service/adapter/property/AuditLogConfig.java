package com.evtevia.isc.service.adapter.property;

/**
 * 审计日志配置信息.
 */
public class AuditLogConfig {
	
	/** 审计日志服务jms主题地址. */
	public static final String logJmsURLKey = "logJmsURL";
	
	/**
	 * The overrides adapter writes "true" here when the audit log JMS URL is non-blank, and
	 * "false" otherwise.
	 */
	public static final String isOpenLogKey = "adapterManager.enableSendMsg";
	/** The log jms url. */
	private String logJmsURL;
	
	/**
	 * 构造函数.
	 */
	public AuditLogConfig() { }

	/**
	 * 构造函数.
	 *
	 * @param logJmsURL 构造日志主题服务地址
	 */
	public AuditLogConfig(String logJmsURL) {
		this.logJmsURL = logJmsURL;
	}

	/**
	 * 获取审计日志服务jms主题地址.
	 *
	 * @return the log jms url
	 */
	public String getLogJmsURL() {
		return logJmsURL;
	}

	/**
	 * 设置审计日志服务jms主题地址.
	 *
	 * @param logJmsURL 审计日志服务jms主题地址
	 */
	public void setLogJmsURL(String logJmsURL) {
		this.logJmsURL = logJmsURL;
	}

	@Override
	public String toString() {
		// Only the URL is printed. isOpenLogKey is a constant, not state.
		StringBuilder str = new StringBuilder("AuditLogConfig [");
		str.append("logJmsURL=").append(logJmsURL);
		str.append("]");
		return str.toString();
	}
}
