/*
 * Contract for querying role groups, business roles and organizational roles, and the organization
 * path of an organizational role. Each method's Log annotation takes its category from one of the
 * three constants, adds a display name and labels for the arguments in order, and has a code from
 * ROLES-001 to ROLES-014. The two paged methods return a raw Paging, so the element type of its
 * result is not fixed by the signature.
 */
package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.role.OrganizationalRole;
import com.evtevia.isc.core.orm.role.Role;
import com.evtevia.isc.core.orm.role.RoleGroup;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.log.Log;

import java.util.List;
import java.util.Map;

/**
 * 业务角色、组织角色相关的 Rest接口
 *
 */
public interface IRoleService {

	/**
	 * Category label for the two role-group lookups.
	 */
	public final static String typeRoleGroup = "业务角色分组";

	/**
	 * Category label for the three business-role lookups.
	 */
	public final static String typeRole = "业务角色";

	/**
	 * Category label for the nine organizational-role methods.
	 */
	public final static String typeOrgRole = "组织角色";

	@Log(
			type = typeRoleGroup,
			name = "查询业务角色分组信息",
			params = { "角色分组ID" },
			code = "ROLES-001")
	public List<RoleGroup> getRoleGroupByRoleGroupId(String roleGroupId) throws Exception;

	@Log(
			type = typeRoleGroup,
			name = "查询业务角色分组信息",
			params = { "业务应用ID", "角色分组名称" },
			code = "ROLES-002")
	public List<RoleGroup> getRoleGroup(String systemId, String roleGroupName) throws Exception;

	@Log(
			type = typeRole,
			name = "查询业务角色信息",
			params = { "业务角色ID" },
			code = "ROLES-003")
	public List<Role> getRoleByRoleId(String roleId) throws Exception;

	@Log(
			type = typeRole,
			name = "查询业务角色信息",
			params = { "业务应用ID", "业务角色名称" },
			code = "ROLES-004")
	public List<Role> getRolesByRoleName(String systemId, String roleName) throws Exception;

	@Log(
			type = typeRole,
			name = "查询业务角色信息",
			params = { "角色分组ID", "业务角色名称", "业务角色编码" },
			code = "ROLES-005")
	public List<Role> getRolesByRoleGroupID(String roleGroupId, String roleName, String roleCode) throws Exception;

	/**
	 * Takes an array of ids, labelled as a single parameter.
	 */
	@Log(
			type = typeOrgRole,
			name = "查询业务组织角色信息",
			params = { "组织角色ID集合" },
			code = "ROLES-006")
	public List<OrganizationalRole> getOrgRolesByIds(String[] orgRoleIds) throws Exception;

	@Log(
			type = typeOrgRole,
			name = "查询业务组织角色信息",
			params = { "业务应用ID", "组织角色名称" },
			code = "ROLES-007")
	public List<OrganizationalRole> getOrgRolesByName(String systemId, String orgName) throws Exception;

	@Log(
			type = typeOrgRole,
			name = "查询业务组织角色信息",
			params = { "用户ID", "业务应用ID", "过滤参数" },
			code = "ROLES-008")
	public List<OrganizationalRole> getOrgRolesByUserId(String userId, String systemId, Map<String, String> param) throws Exception;

	/**
	 * The filter map and the order array are separate arguments, and the labels list them in the
	 * same order as the parameters.
	 */
	@Log(
			type = typeOrgRole,
			name = "查询业务组织角色信息",
			params = { "业务应用ID", "业务组织单元ID", "过滤参数", "排序参数" },
			code = "ROLES-009")
	public List<OrganizationalRole> getOrgRolesByBusiOrgId(String systemId, String busiOrgId, Map<String, String> param, String[] orderStr) throws Exception;

	@Log(
			type = typeOrgRole,
			name = "查询业务组织角色信息",
			params = { "业务角色ID", "过滤参数", "排序参数" },
			code = "ROLES-010")
	public List<OrganizationalRole> getOrgRolesByRoleId(String roleId, Map<String, String> param, String[] orderStr) throws Exception;

	/**
	 * Returns BusinessOrganization entries rather than roles, though it is filed under the
	 * organizational-role category.
	 */
	@Log(
			type = typeOrgRole,
			name = "查询业务组织角色信息",
			params = { "业务组织角色ID" },
			code = "ROLES-011")
	public List<BusinessOrganization> getOrgRolePathByOrgRoleId(String orgRoleId) throws Exception;

	/**
	 * pageSize comes before pageNo, in both the parameters and the labels; the same order holds in
	 * getOrgRolesByOrgId.
	 */
	@Log(
			type = typeOrgRole,
			name = "查询业务组织角色信息",
			params = { "业务应用ID", "过滤参数", "排序参数", "分页大小", "分页页码" },
			code = "ROLES-012")
	public Paging getOrgRoles(String systemId, Map<String, String> filterStr, String[] orderStr, int pageSize, int pageNo) throws Exception;

	@Log(
			type = typeOrgRole,
			name = "查询业务组织角色信息",
			params = { "业务应用ID", "业务组织单元ID", "过滤参数", "排序参数", "分页大小", "分页页码" },
			code = "ROLES-013")
	public Paging getOrgRolesByOrgId(String systemId, String orgId, Map<String, String> filterStr, String[] orderStr, int pageSize, int pageNo) throws Exception;

	/**
	 * Filed under the organizational-role category but with its own display name, unlike the other
	 * eight methods there.
	 */
	@Log(
			type = typeOrgRole,
			name = "根据资源ID和用户ID获取业务组织角色",
			params = { "业务应用ID", "资源ID", "用户ID" },
			code = "ROLES-014")
	public List<OrganizationalRole> getOrgRolesByResIdAndUserId(String systemId, String resId, String userId) throws Exception;
}
