/*
 * Carries the request to register a function: the calling-system source, user id, parent id, the
 * function itself with its permission objects, or a whole FunctionNode subtree. Unlike
 * DomainParams, it keeps the InterfaceSource object rather than copying its id and name.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;

import java.util.List;

/**
 * 注册功能(或功能树)的请求参数.
 */
public class FunctionAddParam extends ExtProperty {
	private static final long serialVersionUID = 3009115525355315436L;
	private InterfaceSource interfaceSource;
	private String userId;
	private String parentId;
	private Function func;
	private List<PermissionObject> permOjects;
	private FunctionNode funcNode;

	/**
	 * A default InterfaceSource is attached on construction, so the field is filled unless a
	 * caller later replaces it.
	 */
	public FunctionAddParam() {
		this.setInterfaceSource(InterfaceSource.createDefaultInterfaceSource());
	}
	public InterfaceSource getInterfaceSource() {
		return interfaceSource;
	}
	public void setInterfaceSource(InterfaceSource interfaceSource) {
		this.interfaceSource = interfaceSource;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public Function getFunc() {
		return func;
	}
	public void setFunc(Function func) {
		this.func = func;
	}
	public List<PermissionObject> getPermOjects() {
		return permOjects;
	}
	public void setPermOjects(List<PermissionObject> permOjects) {
		this.permOjects = permOjects;
	}
	public FunctionNode getFuncNode() {
		return funcNode;
	}
	public void setFuncNode(FunctionNode funcNode) {
		this.funcNode = funcNode;
	}
}
