/*
 * Carries request parameters for role calls: caller system id and name, target system, role group,
 * role and organizational-role identifiers (single or array), user and organization ids, ordering,
 * and paging. toJson renders the object as URL-encoded JSON.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.net.URLEncoder;

/**
 * 角色服务的请求参数.
 */
public class RoleParams extends ExtProperty {
	private static final long serialVersionUID = 8786701562211813849L;
	private String invokeSysId;
	private String invokeSysName;
	/**
	 * A separate field from invokeSysId; the constructor fills only the latter.
	 */
	private String systemId;
	private String roleGroupId;
	private String roleGroupName;
	private String roleId;
	private String roleName;
	private String roleCode;
	/**
	 * Holds several organizational-role ids beside the single orgRoleId; this class does not check
	 * that they agree.
	 */
	private String[] orgRoleIds;
	private String orgRoleId;
	private String orgRoleName;
	private String orgRoleCode;
	private String userId;
	private String orgId;
	private String[] orderStr;
	/**
	 * The paging ints start at 0 when unset; the names here are pageNo and pageSize, whereas
	 * ResourceParams uses pageNumber.
	 */
	private int pageNo;
	private int pageSize;

	/**
	 * The caller id and name are copied from a default InterfaceSource when the object is built;
	 * ResourceParams keeps the InterfaceSource object itself instead.
	 */
	public RoleParams() {
		InterfaceSource interfaceSource = InterfaceSource.createDefaultInterfaceSource();
		this.setInvokeSysId(interfaceSource.getInvokeSysId());
		this.setInvokeSysName(interfaceSource.getInvokeSysName());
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
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
	public String getRoleGroupId() {
		return roleGroupId;
	}
	public void setRoleGroupId(String roleGroupId) {
		this.roleGroupId = roleGroupId;
	}
	public String getRoleGroupName() {
		return roleGroupName;
	}
	public void setRoleGroupName(String roleGroupName) {
		this.roleGroupName = roleGroupName;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getRoleCode() {
		return roleCode;
	}
	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}
	public String[] getOrgRoleIds() {
		return orgRoleIds;
	}
	public void setOrgRoleIds(String[] orgRoleIds) {
		this.orgRoleIds = orgRoleIds;
	}
	public String getOrgRoleId() {
		return orgRoleId;
	}
	public void setOrgRoleId(String orgRoleId) {
		this.orgRoleId = orgRoleId;
	}
	public String getOrgRoleName() {
		return orgRoleName;
	}
	public void setOrgRoleName(String orgRoleName) {
		this.orgRoleName = orgRoleName;
	}
	public String getOrgRoleCode() {
		return orgRoleCode;
	}
	public void setOrgRoleCode(String orgRoleCode) {
		this.orgRoleCode = orgRoleCode;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String[] getOrderStr() {
		return orderStr;
	}
	public void setOrderStr(String[] orderStr) {
		this.orderStr = orderStr;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * JsonUtil.toJson produces the text, which URLEncoder then encodes as UTF-8, so a space
	 * becomes + and a non-ASCII character becomes its UTF-8 bytes as %XX escapes; for example, é
	 * becomes %C3%A9. Exceptions from either step propagate.
	 */
	public String toJson() throws Exception {
		return URLEncoder.encode(JsonUtil.toJson(this), "UTF-8");
	}
}
