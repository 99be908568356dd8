/*
 * Contract for looking up business applications. Each method carries a Log annotation giving its
 * category, display name, argument labels and code; Log has runtime retention, so these values can
 * be read by reflection.
 */
package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.log.Log;

import java.util.List;

/**
 * 业务应用相关的 Rest接口
 *
 */
public interface IDomainService {

	/**
	 * Shared as the category of every Log annotation in this interface.
	 */
	public final static String typeDomain = "业务应用";

	/**
	 * The labels follow the argument order: busiId, busiCode, busiName.
	 */
	@Log(
			type = typeDomain,
			name = "查询业务系统信息",
			params = { "业务应用ID", "业务应用编码", "业务应用名称" },
			code = "DOMAIN-001")
	public List<BusinessApplication> getBusinessApplication(String busiId, String busiCode, String busiName) throws Exception;

	@Log(
			type = typeDomain,
			name = "查询业务系统信息",
			params = {},
			code = "DOMAIN-002")
	public List<BusinessApplication> getBusinessApplication() throws Exception;

	@Log(
			type = typeDomain,
			name = "查询业务系统信息",
			params = { "用户ID" },
			code = "DOMAIN-003")
	public List<BusinessApplication> getBusiAppByUserId(String userId) throws Exception;

	@Log(
			type = typeDomain,
			name = "根据业务角色编码、用户id获得当前用户拥有的业务应用列表",
			params = { "用户ID", "角色编码" },
			code = "DOMAIN-004")
	public List<BusinessApplication> getBusiAppByUserIdAndRoleCode(String userId, String roleCode) throws Exception;
}
