/*
 * Holds a role group with only id, name and systemId; it lists no roles, since each Role points to
 * its group through roleGroupId. Unknown JSON properties are ignored.
 */
package com.evtevia.isc.core.orm.role;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 业务角色组.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleGroup implements Serializable {
	private static final long serialVersionUID = 7494102385025515789L;
	private String id;
	private String name;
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
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
