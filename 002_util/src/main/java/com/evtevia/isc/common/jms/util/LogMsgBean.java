/*
 * Holds the fields of one log record as a serializable bean. The fields cover the content, level
 * and type, user address, several times, the resource, organisation, operation and sensitive rule
 * involved, the calling and owning systems, and the module. Values go in through setters. Every
 * field is a String or a primitive long, both of which default Java serialization writes without
 * help.
 */
package com.evtevia.isc.common.jms.util;

import java.io.Serializable;

/**
 * Serializable with no custom hooks, so every field below except the static version id is written
 * by default serialization.
 */
public class LogMsgBean implements Serializable {

	/**
	 * Deserialization compares this id with the stream's, so changing it makes earlier serialized
	 * instances fail with InvalidClassException. Fields added while it stays the same read as
	 * defaults from older data.
	 */
	private static final long serialVersionUID = 1L;

	private String logId;
	private String logContent;
	/**
	 * A primitive long, so an unset time reads as 0, whereas the String fields default to null;
	 * the same holds for the other long fields.
	 */
	private long loginTime;
	/**
	 * Kept as text apart from loginTime; nothing here converts between the two.
	 */
	private String loginTimes;
	private String logLevel;
	private String logType;
	private String userIp;
	private long operationTime;
	private long recordTime;
	private String interfaceState;
	private String orgRoleName;
	private String resPath;
	private String resName;
	private String resId;
	private String interfaceType;
	private long startTime;
	private long endTime;
	private String logOrgId;
	private String logOrgName;
	private String operTypeId;
	private String operTypeName;
	private String operObjId;
	private String operObjName;
	private String sensitiveRuleId;
	private String sensitiveRuleName;
	private String invokeSysId;
	private String invokeSysName;
	private String sysId;
	private String sysName;
	private String moduleName;
	private String moduleCode;
	private String remark;

	/**
	 * Each setter stores its argument as given without checks, so null Strings and any long value
	 * are accepted.
	 */
	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getLogContent() {
		return logContent;
	}

	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public void setLoginTimes(String loginTimes) {
		this.loginTimes = loginTimes;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public void setOperationTime(long operationTime) {
		this.operationTime = operationTime;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public void setInterfaceState(String interfaceState) {
		this.interfaceState = interfaceState;
	}

	public void setOrgRoleName(String orgRoleName) {
		this.orgRoleName = orgRoleName;
	}

	public void setResPath(String resPath) {
		this.resPath = resPath;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setLogOrgId(String logOrgId) {
		this.logOrgId = logOrgId;
	}

	public void setLogOrgName(String logOrgName) {
		this.logOrgName = logOrgName;
	}

	public void setOperTypeId(String operTypeId) {
		this.operTypeId = operTypeId;
	}

	public void setOperTypeName(String operTypeName) {
		this.operTypeName = operTypeName;
	}

	public void setOperObjId(String operObjId) {
		this.operObjId = operObjId;
	}

	public void setOperObjName(String operObjName) {
		this.operObjName = operObjName;
	}

	public void setSensitiveRuleId(String sensitiveRuleId) {
		this.sensitiveRuleId = sensitiveRuleId;
	}

	public void setSensitiveRuleName(String sensitiveRuleName) {
		this.sensitiveRuleName = sensitiveRuleName;
	}

	public void setInvokeSysId(String invokeSysId) {
		this.invokeSysId = invokeSysId;
	}

	public void setInvokeSysName(String invokeSysName) {
		this.invokeSysName = invokeSysName;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
