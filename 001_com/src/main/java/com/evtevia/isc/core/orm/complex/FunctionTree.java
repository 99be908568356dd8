/*
 * Wraps the list of top-level FunctionNode entries of a function tree; each entry carries its own
 * children, and unknown JSON properties are ignored on reading.
 */
package com.evtevia.isc.core.orm.complex;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 功能树: 根节点列表.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FunctionTree implements Serializable {
	private static final long serialVersionUID = 2141810924695591376L;
	private List<FunctionNode> funcNode;

	public List<FunctionNode> getFuncNode() {
		return funcNode;
	}
	public void setFuncNode(List<FunctionNode> funcNode) {
		this.funcNode = funcNode;
	}
}
