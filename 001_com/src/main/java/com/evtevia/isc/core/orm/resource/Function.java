/*
 * Holds a function resource: id, name, busiCode, funcType, parentId, url and systemId. It is the
 * payload of FunctionNode and FunctionContext and the func field of FunctionAddParam. Unknown JSON
 * properties are ignored.
 */
package com.evtevia.isc.core.orm.resource;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 功能.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Function implements Serializable {
	private static final long serialVersionUID = 4658598180998819369L;
	private String id;
	private String name;
	private String busiCode;
	private String funcType;
	/**
	 * Links to the parent function by id; FunctionNode expresses the same relation through
	 * nesting.
	 */
	private String parentId;
	private String url;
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
	public String getBusiCode() {
		return busiCode;
	}
	public void setBusiCode(String busiCode) {
		this.busiCode = busiCode;
	}
	public String getFuncType() {
		return funcType;
	}
	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
