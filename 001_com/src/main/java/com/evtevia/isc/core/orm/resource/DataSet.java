/*
 * Holds a data-permission set with only id, name and code, as a serializable object; JSON input
 * may carry more properties, which are ignored.
 */
package com.evtevia.isc.core.orm.resource;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 数据权限集合.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSet implements Serializable {
	private static final long serialVersionUID = 6779948320159397374L;
	private String id;
	private String name;
	private String code;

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
}
