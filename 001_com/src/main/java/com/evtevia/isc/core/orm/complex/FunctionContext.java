/*
 * Pairs one Function with the list of PermissionObject entries attached to it, as a serializable
 * holder; unknown JSON properties are skipped when it is deserialized.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 功能节点及功能节点的权限对象.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FunctionContext implements Serializable {
	private static final long serialVersionUID = 6453580799664612520L;
	private Function func;
	/**
	 * Null until it is set or read from JSON.
	 */
	private List<PermissionObject> permObjects;

	public Function getFunc() {
		return func;
	}
	public void setFunc(Function func) {
		this.func = func;
	}
	public List<PermissionObject> getPermObjects() {
		return permObjects;
	}
	public void setPermObjects(List<PermissionObject> permObjects) {
		this.permObjects = permObjects;
	}
}
