/*
 * Holds a business role with id, name, code, the roleGroupId of its RoleGroup, and systemId. The
 * group link is by id only, so no RoleGroup object is reachable from here. Unknown JSON properties
 * are ignored.
 */
package com.evtevia.isc.core.orm.role;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 业务角色.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Role implements Serializable {
	private static final long serialVersionUID = 7365095206861729448L;
	private String id;
	private String name;
	private String code;
	private String roleGroupId;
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
	public String getRoleGroupId() {
		return roleGroupId;
	}
	public void setRoleGroupId(String roleGroupId) {
		this.roleGroupId = roleGroupId;
	}
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
