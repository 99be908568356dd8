/*
 * Holds an application's id, name and code as a serializable data object; when it is read from
 * JSON, properties other than these three are ignored rather than raising an error.
 */
package com.evtevia.isc.core.orm.domain;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 业务应用(业务系统).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessApplication implements Serializable {
	private static final long serialVersionUID = 3979719681765444823L;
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
