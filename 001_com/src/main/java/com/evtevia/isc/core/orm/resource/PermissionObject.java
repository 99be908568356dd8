/*
 * Holds a permission object: id, name, busiCode, funcId and systemId. funcId holds a Function id
 * as a plain string, and FunctionContext and FunctionAddParam group such objects in a list beside
 * their function. Unknown JSON properties are ignored.
 */
package com.evtevia.isc.core.orm.resource;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 权限对象(功能下的操作权限).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PermissionObject implements Serializable {
	private static final long serialVersionUID = 2415757080435816478L;
	private String id;
	private String name;
	private String busiCode;
	private String funcId;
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
	public String getFuncId() {
		return funcId;
	}
	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
