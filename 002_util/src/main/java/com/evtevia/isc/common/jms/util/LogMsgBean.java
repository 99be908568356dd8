package com.evtevia.isc.common.jms.util;

import java.io.Serializable;

public class LogMsgBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String logId;
	private String logContent;
	private long loginTime;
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

	public String getLogId() {
		return logId;
	}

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

	public String getLoginTimes() {
		return loginTimes;
	}

	public void setLoginTimes(String loginTimes) {
		this.loginTimes = loginTimes;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public long getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(long operationTime) {
		this.operationTime = operationTime;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public String getInterfaceState() {
		return interfaceState;
	}

	public void setInterfaceState(String interfaceState) {
		this.interfaceState = interfaceState;
	}

	public String getOrgRoleName() {
		return orgRoleName;
	}

	public void setOrgRoleName(String orgRoleName) {
		this.orgRoleName = orgRoleName;
	}

	public String getResPath() {
		return resPath;
	}

	public void setResPath(String resPath) {
		this.resPath = resPath;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getLogOrgId() {
		return logOrgId;
	}

	public void setLogOrgId(String logOrgId) {
		this.logOrgId = logOrgId;
	}

	public String getLogOrgName() {
		return logOrgName;
	}

	public void setLogOrgName(String logOrgName) {
		this.logOrgName = logOrgName;
	}

	public String getOperTypeId() {
		return operTypeId;
	}

	public void setOperTypeId(String operTypeId) {
		this.operTypeId = operTypeId;
	}

	public String getOperTypeName() {
		return operTypeName;
	}

	public void setOperTypeName(String operTypeName) {
		this.operTypeName = operTypeName;
	}

	public String getOperObjId() {
		return operObjId;
	}

	public void setOperObjId(String operObjId) {
		this.operObjId = operObjId;
	}

	public String getOperObjName() {
		return operObjName;
	}

	public void setOperObjName(String operObjName) {
		this.operObjName = operObjName;
	}

	public String getSensitiveRuleId() {
		return sensitiveRuleId;
	}

	public void setSensitiveRuleId(String sensitiveRuleId) {
		this.sensitiveRuleId = sensitiveRuleId;
	}

	public String getSensitiveRuleName() {
		return sensitiveRuleName;
	}

	public void setSensitiveRuleName(String sensitiveRuleName) {
		this.sensitiveRuleName = sensitiveRuleName;
	}

	public String getInvokeSysId() {
		return invokeSysId;
	}

	public void setInvokeSysId(String invokeSysId) {
		this.invokeSysId = invokeSysId;
	}

	public String getInvokeSysName() {
		return invokeSysName;
	}

	public void setInvokeSysName(String invokeSysName) {
		this.invokeSysName = invokeSysName;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
