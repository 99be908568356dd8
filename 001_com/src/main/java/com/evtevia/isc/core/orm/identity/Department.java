/*
 * Holds a basic organization unit with id, name, code, parent id and orgAttr; parentId links each
 * unit to its parent by id, so a flat list of these can be assembled into a hierarchy. Unknown
 * JSON properties are ignored when reading.
 */
package com.evtevia.isc.core.orm.identity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 基础组织(部门/单位), orgAttr为组织性质类型.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Department implements Serializable {
	private static final long serialVersionUID = 2845915328511036929L;
	private String id;
	private String name;
	private String code;
	private String parentId;
	private String orgAttr;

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
	public String getOrgAttr() {
		return orgAttr;
	}
	public void setOrgAttr(String orgAttr) {
		this.orgAttr = orgAttr;
	}
}
