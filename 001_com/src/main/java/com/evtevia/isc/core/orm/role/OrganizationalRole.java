/*
 * Holds an organizational role: id, name, code, orgId, roleId and systemId. orgId and roleId are
 * string ids, so the linked BusinessOrganization and Role records must be looked up separately.
 * Unknown JSON properties are ignored.
 */
package com.evtevia.isc.core.orm.role;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 组织角色(业务组织下的角色).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrganizationalRole implements Serializable {
	private static final long serialVersionUID = 2687156649235753433L;
	private String id;
	private String name;
	private String code;
	private String orgId;
	private String roleId;
	private String systemId;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
