/*
 * Holds a user's id, name and loginName, together with the ids of the department and organization
 * the user belongs to. These links are plain string ids, not object references, so the related
 * records must be fetched separately. Unknown JSON properties are ignored.
 */
package com.evtevia.isc.core.orm.identity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 用户.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {
	private static final long serialVersionUID = 3422497715613288337L;
	private String id;
	private String name;
	private String loginName;
	private String deptId;
	private String orgId;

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
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getDeptId() {
		return deptId;
	}
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
