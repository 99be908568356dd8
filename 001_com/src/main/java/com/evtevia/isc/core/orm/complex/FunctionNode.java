/*
 * Holds one node of a function tree: the Function at this node and a list of child nodes of the
 * same type, so subtrees nest to any depth. Unknown JSON properties are ignored when it is read.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.resource.Function;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 功能树节点: 当前功能及其下级节点.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FunctionNode implements Serializable {
	private static final long serialVersionUID = 1992521346664586564L;
	private Function currentNode;
	private List<FunctionNode> children;

	public Function getCurrentNode() {
		return currentNode;
	}
	public void setCurrentNode(Function currentNode) {
		this.currentNode = currentNode;
	}
	public List<FunctionNode> getChildren() {
		return children;
	}
	public void setChildren(List<FunctionNode> children) {
		this.children = children;
	}
}
