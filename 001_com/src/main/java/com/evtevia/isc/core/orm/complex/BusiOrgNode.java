/*
 * Holds one node of a business-organization tree: the organization at this node and a list of
 * child nodes of the same type, so the tree can nest to any depth. Unknown JSON properties are
 * ignored when it is read.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.organization.BusinessOrganization;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 业务组织树节点: 当前组织及其下级节点.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusiOrgNode implements Serializable {
	private static final long serialVersionUID = 1807510265043369521L;
	private BusinessOrganization currentNode;
	private List<BusiOrgNode> children;

	public BusinessOrganization getCurrentNode() {
		return currentNode;
	}
	public void setCurrentNode(BusinessOrganization currentNode) {
		this.currentNode = currentNode;
	}
	public List<BusiOrgNode> getChildren() {
		return children;
	}
	public void setChildren(List<BusiOrgNode> children) {
		this.children = children;
	}
}
