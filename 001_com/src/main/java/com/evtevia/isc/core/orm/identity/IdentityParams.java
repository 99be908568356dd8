/*
 * Parameter bag for identity calls: business, organisation, department and user ids, login and
 * password fields, a name filter, user id lists, paging, sort arrays and free-form query and order
 * strings. The constructor seeds the caller system id and name from InterfaceSource's default.
 * toJson and toJsonNoEncoder serialise the whole object through JsonUtil, and toJson also
 * form-encodes the text as UTF-8.
 */
package com.evtevia.isc.core.orm.identity;

import com.evtevia.isc.core.orm.complex.ExtProperty;
import com.evtevia.isc.core.orm.complex.InterfaceSource;
import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.net.URLEncoder;

public class IdentityParams extends ExtProperty {
	private static final long serialVersionUID = 6177580851273029402L;
	private String invokeSysId;
	private String invokeSysName;
	private String dynamicQueryStr;
	private String dynamicOrderStr;
	
	/**
	 * These fields are public as well as having accessors, so callers may set them directly
	 * without going through the setters.
	 */
	public String busiId;
	public String orgId;
	public String orgRoleId;
	public String deptId;
	public String orgAttr;
	public String userId;
	public String nameCode;
	public String password;
	public String newPassword;
	public String clientIdentify;
	
	public String name;
	public String []userIds;
	public String []orderStr;
	/**
	 * With no setter called, pageSize and pageNo stay 0 and isCalculate stays false.
	 */
	public int pageSize;
	public int pageNo;
	/**
	 * The accessors are named getIsCalculate and setIsCalculate, so bean tooling sees a property
	 * called isCalculate, not calculate.
	 */
	public boolean  isCalculate;
	
	public String getNewPassword() {
		return newPassword;
	}
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	/**
	 * The default source has both fields null, so a new instance starts with null invokeSysId and
	 * invokeSysName until the setters are called.
	 */
	public IdentityParams(){
		InterfaceSource interfaceSource = InterfaceSource.createDefaultInterfaceSource();
		this.setInvokeSysId(interfaceSource.getInvokeSysId());
		this.setInvokeSysName(interfaceSource.getInvokeSysName());
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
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
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getOrgRoleId() {
		return orgRoleId;
	}
	public void setOrgRoleId(String orgRoleId) {
		this.orgRoleId = orgRoleId;
	}
	public String getDeptId() {
		return deptId;
	}
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	public String getOrgAttr() {
		return orgAttr;
	}
	public void setOrgAttr(String orgAttr) {
		this.orgAttr = orgAttr;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getNameCode() {
		return nameCode;
	}
	public void setNameCode(String nameCode) {
		this.nameCode = nameCode;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * The array itself is returned and stored, not a copy, so a caller's later changes to it show
	 * through this object.
	 */
	public String[] getUserIds() {
		return userIds;
	}
	public void setUserIds(String[] userIds) {
		this.userIds = userIds;
	}
	public String[] getOrderStr() {
		return orderStr;
	}
	public void setOrderStr(String[] orderStr) {
		this.orderStr = orderStr;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public boolean getIsCalculate() {
		return isCalculate;
	}
	public void setIsCalculate(boolean isCalculate) {
		this.isCalculate = isCalculate;
	}
	public String getClientIdentify() {
		return clientIdentify;
	}
	public void setClientIdentify(String clientIdentify) {
		this.clientIdentify = clientIdentify;
	}
	public String getDynamicQueryStr() {
		return dynamicQueryStr;
	}
	public void setDynamicQueryStr(String dynamicQueryStr) {
		this.dynamicQueryStr = dynamicQueryStr;
	}
	public String getDynamicOrderStr() {
		return dynamicOrderStr;
	}
	public void setDynamicOrderStr(String dynamicOrderStr) {
		this.dynamicOrderStr = dynamicOrderStr;
	}

	/**
	 * The JSON is URL-encoded after it is built. For example, a text such as {"name":"a b"} would
	 * become %7B%22name%22%3A%22a+b%22%7D, since spaces turn into '+'.
	 */
	public String toJson() throws Exception {
		return URLEncoder.encode(JsonUtil.toJson(this),"UTF-8");

	}
	
	/**
	 * Returns the same JSON text that toJson encodes, without encoding it.
	 */
	public String toJsonNoEncoder() throws Exception {
		return JsonUtil.toJson(this);
	}
}
