/*
 * Carries request parameters for a business-application call: caller system id and name, business
 * id, code and name, user id and role code. Keys beyond these fields travel through the inherited
 * extension map.
 */
package com.evtevia.isc.core.orm.complex;

/**
 * 业务应用服务的请求参数.
 */
public class DomainParams extends ExtProperty {
	private static final long serialVersionUID = 6878695008494272069L;
	private String invokeSysId;
	private String invokeSysName;
	private String busiId;
	private String busiCode;
	private String busiName;
	private String userId;
	private String roleCode;

	/**
	 * Each new instance starts with the caller id and name copied from a default InterfaceSource;
	 * the setters may overwrite them afterwards.
	 */
	public DomainParams() {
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
	public String getBusiId() {
		return busiId;
	}
	public void setBusiId(String busiId) {
		this.busiId = busiId;
	}
	public String getBusiCode() {
		return busiCode;
	}
	public void setBusiCode(String busiCode) {
		this.busiCode = busiCode;
	}
	public String getBusiName() {
		return busiName;
	}
	public void setBusiName(String busiName) {
		this.busiName = busiName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getRoleCode() {
		return roleCode;
	}
	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}
}
