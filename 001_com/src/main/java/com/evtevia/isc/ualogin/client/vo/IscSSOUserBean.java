/*
 * Jackson binds the single sign-on user JSON into this bean by property name. ignoreUnknown lets
 * that JSON carry more fields than the four kept here, and any of the four missing from it stays
 * null.
 */
package com.evtevia.isc.ualogin.client.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 单点登录用户信息(请求头userinfo中的JSON).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IscSSOUserBean implements Serializable {
	private static final long serialVersionUID = 3217371836651026007L;
	private String id;
	private String name;
	private String loginName;
	private String deptId;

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
}
