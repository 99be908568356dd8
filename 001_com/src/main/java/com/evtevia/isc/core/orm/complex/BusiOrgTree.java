/*
 * Wraps the list of top-level BusiOrgNode entries of an organization tree; each entry carries its
 * own children, and unknown JSON properties are ignored on reading.
 */
package com.evtevia.isc.core.orm.complex;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 业务组织树: 根节点列表.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusiOrgTree implements Serializable {
	private static final long serialVersionUID = 3769156695944259434L;
	private List<BusiOrgNode> orgNode;

	public List<BusiOrgNode> getOrgNode() {
		return orgNode;
	}
	public void setOrgNode(List<BusiOrgNode> orgNode) {
		this.orgNode = orgNode;
	}
}
