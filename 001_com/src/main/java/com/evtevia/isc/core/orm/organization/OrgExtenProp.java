/*
 * Holds an organization extension property definition: id, name, code, a type string and systemId.
 * Because the type is a plain String, no set of allowed values is enforced here. Unknown JSON
 * properties are ignored on deserialization.
 */
package com.evtevia.isc.core.orm.organization;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 组织扩展属性.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgExtenProp implements Serializable {
	private static final long serialVersionUID = 1981967680993122258L;
	private String id;
	private String name;
	private String code;
	private String type;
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
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
