/*
 * Sends one audit message per sendMsg call and holds an application id, four on/off switches and a
 * LogMsgBeanBuilder for other code to read. sendMsg asks the builder for a new LogMsgBean each
 * time. It writes the interface key into the bean's id, remark and content, stamps appid as the
 * system id, and passes the bean to ProducerMsg.sendMsg. The switches are only stored and returned
 * by their accessors, and sendMsg does not consult them, so a message is sent even when
 * enableSendMsg is false.
 */
package com.evtevia.isc.service.adapter.manager;

import com.evtevia.isc.common.jms.util.LogMsgBean;
import com.evtevia.isc.common.jms.util.ProducerMsg;
import com.evtevia.isc.service.adapter.builder.LogMsgBeanBuilder;

public class AdapterManager {
	/**
	 * Copied into every sent message as its system id; a null here is passed on unchanged.
	 */
	private String appid;
	
	private boolean enableHotCache;
	private boolean enableRestService;
	private boolean enableHostCache;
	private boolean enableSendMsg;
	private LogMsgBeanBuilder logMsgBeanBuilder;
	
	public LogMsgBeanBuilder getLogMsgBeanBuilder() {
		return logMsgBeanBuilder;
	}

	public void setLogMsgBeanBuilder(LogMsgBeanBuilder logMsgBeanBuilder) {
		this.logMsgBeanBuilder = logMsgBeanBuilder;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public boolean isEnableHotCache() {
		return enableHotCache;
	}

	public void setEnableHotCache(boolean enableHotCache) {
		this.enableHotCache = enableHotCache;
	}

	public boolean isEnableRestService() {
		return enableRestService;
	}

	public void setEnableRestService(boolean enableRestService) {
		this.enableRestService = enableRestService;
	}

	public boolean isEnableHostCache() {
		return enableHostCache;
	}

	public void setEnableHostCache(boolean enableHostCache) {
		this.enableHostCache = enableHostCache;
	}

	public boolean isEnableSendMsg() {
		return enableSendMsg;
	}

	public void setEnableSendMsg(boolean enableSendMsg) {
		this.enableSendMsg = enableSendMsg;
	}

	/*
	 * 发送MQ消息
	 */
	public void sendMsg(String interfaceKey){
	    // The builder must be set before the first call, because a null field here throws
	    // NullPointerException; building per call keeps one send's fields from leaking into the
	    // next.
	    LogMsgBean logMsgBean=logMsgBeanBuilder.build();
	    // The same interface key fills all three text fields, so a call with "getUser" yields id,
	    // remark and content all equal to "getUser".
	    logMsgBean.setLogId(interfaceKey);
	    logMsgBean.setRemark(interfaceKey);// 操作类型
	    logMsgBean.setLogContent(interfaceKey);
	    logMsgBean.setSysId(appid);// 本系统
	    ProducerMsg.sendMsg(logMsgBean);	
	}

}
