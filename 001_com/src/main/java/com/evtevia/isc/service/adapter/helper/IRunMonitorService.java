/*
 * Contract for usage statistics of one business application. Each method takes the app id, an
 * organization code and a time value in the same order. The first three return their figures as a
 * String, while the login roll returns User objects; all four share one log category.
 */
package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.service.adapter.log.Log;

import java.util.List;

/**
 * 统计分析相关的 Rest接口
 *
 */
public interface IRunMonitorService {

	public final static String typeRunMonitor = "统计分析";

	/**
	 * Labels match appId, orgUnicode and time; this interface does not fix the format of time.
	 */
	@Log(
			type = typeRunMonitor,
			name = "获取某个系统年月的注册用户数",
			params = { "业务应用ID", "组织统一编码", "时间" },
			code = "RUNMONITOR-001")
	public String getBusinessUserRegNum(String appId, String orgUnicode, String time) throws Exception;

	@Log(
			type = typeRunMonitor,
			name = "获取某个系统在某月每天的登录人数",
			params = { "业务应用ID", "组织统一编码", "时间" },
			code = "RUNMONITOR-002")
	public String getBusinessDayLoginNum(String appId, String orgUnicode, String time) throws Exception;

	@Log(
			type = typeRunMonitor,
			name = "获取系统年月日的访问情况数据",
			params = { "业务应用ID", "组织统一编码", "时间" },
			code = "RUNMONITOR-003")
	public String getBusinessVisitCount(String appId, String orgUnicode, String time) throws Exception;

	@Log(
			type = typeRunMonitor,
			name = "获取系统的最新登录用户",
			params = { "业务应用ID", "组织统一编码", "时间" },
			code = "RUNMONITOR-004")
	public List<User> getBusinessSystemLoginRoll(String appId, String orgUnicode, String time) throws Exception;
}
