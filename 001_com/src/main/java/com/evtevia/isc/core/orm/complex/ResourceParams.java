/*
 * Carries request parameters for resource (function and permission-object) calls: the
 * InterfaceSource, application id, resNane, single or multiple resource ids and business codes,
 * user and role filters, a url, a filter map, ordering, and paging with a total. toJson turns the
 * object into a URL-encoded JSON string.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 资源(功能/权限对象)服务的请求参数. appId为业务应用ID, resNane为资源名称.
 */
public class ResourceParams extends ExtProperty {
	private static final long serialVersionUID = 7379308431302119445L;
	private InterfaceSource interfaceSource;
	private String appId;
	private String resNane;
	private String resId;
	/**
	 * Lets one request name several resources; it sits beside the single resId.
	 */
	private String[] resIds;
	private String userId;
	private String busiCode;
	private String[] busiCodes;
	private String resType;
	private String roleId;
	private String roleType;
	private String url;
	/**
	 * Stored and returned as given, with no copy, so later changes to the caller's map are seen
	 * here.
	 */
	private Map<String, String> filterParam;
	private String[] orderStr;
	/**
	 * autoCount, calculate and superAdmin are primitives and read as false when never set.
	 */
	private boolean autoCount;
	private boolean calculate;
	private boolean superAdmin;
	private int pageNumber;
	private int pageSize;
	/**
	 * A long, wider than the int paging fields; it starts at 0.
	 */
	private long total;

	/**
	 * A default InterfaceSource is attached at construction.
	 */
	public ResourceParams() {
		this.setInterfaceSource(InterfaceSource.createDefaultInterfaceSource());
	}
	public InterfaceSource getInterfaceSource() {
		return interfaceSource;
	}
	public void setInterfaceSource(InterfaceSource interfaceSource) {
		this.interfaceSource = interfaceSource;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getResNane() {
		return resNane;
	}
	public void setResNane(String resNane) {
		this.resNane = resNane;
	}
	public String getResId() {
		return resId;
	}
	public void setResId(String resId) {
		this.resId = resId;
	}
	public String[] getResIds() {
		return resIds;
	}
	public void setResIds(String[] resIds) {
		this.resIds = resIds;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getBusiCode() {
		return busiCode;
	}
	public void setBusiCode(String busiCode) {
		this.busiCode = busiCode;
	}
	public String[] getBusiCodes() {
		return busiCodes;
	}
	public void setBusiCodes(String[] busiCodes) {
		this.busiCodes = busiCodes;
	}
	public String getResType() {
		return resType;
	}
	public void setResType(String resType) {
		this.resType = resType;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleType() {
		return roleType;
	}
	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Map<String, String> getFilterParam() {
		return filterParam;
	}
	public void setFilterParam(Map<String, String> filterParam) {
		this.filterParam = filterParam;
	}
	public String[] getOrderStr() {
		return orderStr;
	}
	public void setOrderStr(String[] orderStr) {
		this.orderStr = orderStr;
	}
	public boolean isAutoCount() {
		return autoCount;
	}
	public void setAutoCount(boolean autoCount) {
		this.autoCount = autoCount;
	}
	public boolean isCalculate() {
		return calculate;
	}
	public void setCalculate(boolean calculate) {
		this.calculate = calculate;
	}
	public boolean isSuperAdmin() {
		return superAdmin;
	}
	public void setSuperAdmin(boolean superAdmin) {
		this.superAdmin = superAdmin;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public long getTotal() {
		return total;
	}
	public void setTotal(long total) {
		this.total = total;
	}

	/**
	 * Serializes with JsonUtil.toJson, then URL-encodes the text as UTF-8; for example {"a":1}
	 * becomes %7B%22a%22%3A1%7D. Any exception from either step propagates to the caller.
	 */
	public String toJson() throws Exception {
		return URLEncoder.encode(JsonUtil.toJson(this), "UTF-8");
	}
}
