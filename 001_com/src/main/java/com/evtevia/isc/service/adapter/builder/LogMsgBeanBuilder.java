/*
 * Returns a new info-level LogMsgBean stamped with the current time and the fixed invoking-system
 * id and name.
 */
package com.evtevia.isc.service.adapter.builder;

import com.evtevia.isc.common.jms.util.LogMsgBean;

import java.util.Date;

/**
 * 创建LogMsgBean.
 */
public class LogMsgBeanBuilder {


	public LogMsgBean build() {
		LogMsgBean logMsgBean = new LogMsgBean();
		logMsgBean.setLogLevel("info");
		logMsgBean.setRecordTime(new Date().getTime());
		logMsgBean.setOperationTime(new Date().getTime());
		// Each time value is read separately, so the values can differ by a few milliseconds.
		logMsgBean.setStartTime(System.currentTimeMillis());
		logMsgBean.setEndTime(System.currentTimeMillis());
		logMsgBean.setInvokeSysId("SGUAP");
		logMsgBean.setInvokeSysName("国家电网统一应用平台(SG-UAP)");
		return logMsgBean;
	}
}
