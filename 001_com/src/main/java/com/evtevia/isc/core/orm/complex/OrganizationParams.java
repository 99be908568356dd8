/*
 * Carries request parameters for business-organization queries: caller system id and name, target
 * system, a single id or an id array, name, type, nature and dimension ids, ordering strings,
 * paging, a calculate flag, unicode, user id and organization type. Extension keys are inherited
 * from ExtProperty.
 */
package com.evtevia.isc.core.orm.complex;

/**
 * 业务组织服务的请求参数.
 */
public class OrganizationParams extends ExtProperty {
	private static final long serialVersionUID = 739505979846890845L;
	private String invokeSysId;
	private String invokeSysName;
	private String systemId;
	private String id;
	/**
	 * This array sits beside the single id; both can be set at once, and this class does not
	 * choose between them.
	 */
	private String[] ids;
	private String name;
	private String type;
	private String natureId;
	private String dimId;
	private String[] orderStr;
	/**
	 * The paging fields are ints, so they read as 0 when never set; no range is enforced here.
	 */
	private int pageSize;
	private int pageNo;
	/**
	 * Being primitive, it reads as false unless set and cannot express "not given" the way the
	 * String fields can with null.
	 */
	private boolean calculate;
	private String unicode;
	private String userId;
	private String orgType;

	/**
	 * The constructor copies the caller id and name from a default InterfaceSource, so callers set
	 * them only to override.
	 */
	public OrganizationParams() {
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
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String[] getIds() {
		return ids;
	}
	public void setIds(String[] ids) {
		this.ids = ids;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getNatureId() {
		return natureId;
	}
	public void setNatureId(String natureId) {
		this.natureId = natureId;
	}
	public String getDimId() {
		return dimId;
	}
	public void setDimId(String dimId) {
		this.dimId = dimId;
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
	public boolean isCalculate() {
		return calculate;
	}
	public void setCalculate(boolean calculate) {
		this.calculate = calculate;
	}
	public String getUnicode() {
		return unicode;
	}
	public void setUnicode(String unicode) {
		this.unicode = unicode;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getOrgType() {
		return orgType;
	}
	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}
}
