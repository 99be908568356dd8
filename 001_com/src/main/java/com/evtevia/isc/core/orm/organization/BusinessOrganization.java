/*
 * Holds a business organization: id, name, code, parentId, the owning systemId, natureId and
 * dimId, unicode and orgType. It is the node payload of BusiOrgNode, and these fields match filter
 * fields of OrganizationParams. Unknown JSON properties are skipped on reading.
 */
package com.evtevia.isc.core.orm.organization;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 业务组织.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessOrganization implements Serializable {
	private static final long serialVersionUID = 141889092869612916L;
	private String id;
	private String name;
	private String code;
	/**
	 * Refers to another organization by id; the tree shape itself is carried by BusiOrgNode.
	 */
	private String parentId;
	private String systemId;
	/**
	 * natureId and dimId hold string ids, not OrganizationNature or Dimensionality objects.
	 */
	private String natureId;
	private String dimId;
	private String unicode;
	private String orgType;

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
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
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
	public String getUnicode() {
		return unicode;
	}
	public void setUnicode(String unicode) {
		this.unicode = unicode;
	}
	public String getOrgType() {
		return orgType;
	}
	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}
}
