/*
 * Stands in for the ISC identity and permission server (not rebuilt): the /organizationCategory/*
 * and /organization/* paths (business organisations, their dimensions, natures and extension
 * properties), answered from the data file's tables businessOrganizations, dimensionalities,
 * organizationNatures, orgExtenProps, userOrgs and superCorrespondOrgs.
 */
package com.evtevia.isc.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrganizationHandlers {

	private static final String ORGS = "businessOrganizations";

	private final IscData data;

	private OrganizationHandlers(IscData data) {
		this.data = data;
	}

	public static void register(Map<String, Handler> routes, IscData data) {
		final OrganizationHandlers h = new OrganizationHandlers(data);

		// ---------------------------------------------------------------- dimensions, natures, extension properties
		routes.put("/organizationCategory/getDimensionalityBySystemIdUAPService", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(h.data.table("dimensionalities"), "systemId", req.required("systemId", "业务系统ID"));
			}
		});
		routes.put("/organizationCategory/getAttributeById", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(h.data.table("organizationNatures"), "id", req.required("attrbutId", "业务组织单元性质ID"));
			}
		});
		// 业务系统的组织性质, 按名称(包含)和类型过滤
		routes.put("/organizationCategory/getAttributes", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.category("organizationNatures", req);
			}
		});
		routes.put("/organizationCategory/getOrgExtenProperty", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(h.data.table("orgExtenProps"), "id", req.required("orgExtenPropId", "自定义性质ID"));
			}
		});
		routes.put("/organizationCategory/getAttributeExtenProp", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.category("orgExtenProps", req);
			}
		});

		// ---------------------------------------------------------------- organisations
		routes.put("/organization/getBusiOrgsByIds", new Handler() {
			public Object handle(Req req) {
				return h.data.byIds(ORGS, req.strs("ids"));
			}
		});
		routes.put("/organization/getBusiOrgsByOrgName", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.named(req);
			}
		});
		// 用户所在的业务组织(适配器把userId放在id中发送), 可按业务系统过滤
		routes.put("/organization/getBusiOrgByUserId", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> orgs = h.data.byIds(ORGS, h.data.linked("userOrgs", "userId", req.required("id", "用户ID"), "orgId"));
				return IscData.eq(orgs, "systemId", req.str("systemId"));
			}
		});
		// 上级对口的业务组织(superCorrespondOrgs)
		routes.put("/organization/getSuperCorrespondOrg", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.data.byIds(ORGS, h.data.linked("superCorrespondOrgs", "orgId", req.required("id", "业务组织ID"), "superOrgId"));
			}
		});
		// 业务系统组织树的第一层
		routes.put("/organization/getFirstOrgBySystem", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> org : h.inSystem(req.required("systemId", "业务系统ID"))) {
					if (org.get("parentId") == null) {
						out.add(org);
					}
				}
				return IscData.order(h.filter(out, req), req.strs("orderStr"));
			}
		});
		routes.put("/organization/getChildBusiOrgsById", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.filter(h.data.children(ORGS, req.required("id", "业务组织ID")), req);
			}
		});
		// 匹配组织的树: 只含从顶层到各匹配组织的路径上的节点
		routes.put("/organization/getMatchedOrgsByOrgName", new Handler() {
			public Object handle(Req req) throws Refused {
				Set<Map<String, Object>> kept = new LinkedHashSet<Map<String, Object>>();
				for (Map<String, Object> org : h.named(req)) {
					kept.addAll(h.data.pathFromRoot(ORGS, IscData.str(org, "id")));
				}
				List<Object> roots = new ArrayList<Object>();
				for (Map<String, Object> org : h.data.table(ORGS)) {
					if (org.get("parentId") == null && kept.contains(org)) {
						roots.add(h.node(org, kept));
					}
				}
				Map<String, Object> tree = new LinkedHashMap<String, Object>();
				tree.put("orgNode", roots);
				return tree;
			}
		});
		// 组织及其整棵子树
		routes.put("/organization/getAllBusiOrgsById", new Handler() {
			public Object handle(Req req) throws Refused {
				String orgId = req.required("busiOrgId", "业务组织ID");
				Map<String, Object> org = h.data.byId(ORGS, orgId);
				if (org == null) {
					throw new Refused("业务组织不存在: " + orgId);
				}
				return h.node(org, null);
			}
		});
		routes.put("/organization/getOrgPathByOrgId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.data.pathFromRoot(ORGS, req.required("busiOrgId", "业务组织ID"));
			}
		});
		// 业务系统的组织(分页)
		routes.put("/organization/getBussOrgs", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.page(h.filter(h.inSystem(req.required("systemId", "业务系统ID")), req), req);
			}
		});
		// 组织的所有下级组织(分页)
		routes.put("/organization/getSubBussOrgs", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.page(h.filter(h.data.descendants(ORGS, req.required("id", "业务组织ID")), req), req);
			}
		});
		// 每个名称匹配的组织一条从顶层开始的路径
		routes.put("/organization/getOrgsPathByOrgName", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Object> paths = new ArrayList<Object>();
				for (Map<String, Object> org : h.named(req)) {
					paths.add(h.data.pathFromRoot(ORGS, IscData.str(org, "id")));
				}
				return paths;
			}
		});
		routes.put("/organization/getOrgByUnifiedCode", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(IscData.eq(h.data.table(ORGS), "systemId", req.str("systemId")), "unicode", req.required("unicode", "统一编码"));
			}
		});
		// 用户在该系统中所在组织(含)往上最近的orgType类型的组织
		routes.put("/organization/getUpperOrgBySystemIdAndUserId", new Handler() {
			public Object handle(Req req) throws Refused {
				String systemId = req.required("systemId", "业务系统ID");
				String orgType = req.required("orgType", "组织性质");
				for (String orgId : h.data.linked("userOrgs", "userId", req.required("userId", "用户Id"), "orgId")) {
					List<Map<String, Object>> path = h.data.pathFromRoot(ORGS, orgId);
					for (int i = path.size() - 1; i >= 0; i--) {
						if (systemId.equals(IscData.str(path.get(i), "systemId")) && orgType.equals(IscData.str(path.get(i), "orgType"))) {
							return path.get(i);
						}
					}
				}
				throw new Refused("用户在该业务系统中没有类型为" + orgType + "的上级组织");
			}
		});
	}

	// ---------------------------------------------------------------- helpers

	private List<Map<String, Object>> inSystem(String systemId) {
		return IscData.eq(data.table(ORGS), "systemId", systemId);
	}

	/** 业务系统中名称包含name的组织. */
	private List<Map<String, Object>> named(Req req) throws Refused {
		return IscData.contains(inSystem(req.required("systemId", "业务系统ID")), "name", req.required("name", "业务组织名称"));
	}

	/** 组织过滤: name(包含), natureId, dimId. */
	private List<Map<String, Object>> filter(List<Map<String, Object>> orgs, Req req) {
		return IscData.eq(IscData.eq(IscData.contains(orgs, "name", req.text("name")), "natureId", req.str("natureId")), "dimId", req.str("dimId"));
	}

	/** 业务系统的性质/扩展属性, 按名称(包含)和类型过滤. */
	private List<Map<String, Object>> category(String table, Req req) throws Refused {
		List<Map<String, Object>> rows = IscData.eq(data.table(table), "systemId", req.required("systemId", "业务系统ID"));
		return IscData.eq(IscData.contains(rows, "name", req.text("name")), "type", req.str("type"));
	}

	/** BusiOrgNode {currentNode, children}; kept不为null时只含其中的下级. */
	private Map<String, Object> node(Map<String, Object> org, Set<Map<String, Object>> kept) {
		List<Object> children = new ArrayList<Object>();
		for (Map<String, Object> child : data.children(ORGS, IscData.str(org, "id"))) {
			if (kept == null || kept.contains(child)) {
				children.add(node(child, kept));
			}
		}
		Map<String, Object> node = new LinkedHashMap<String, Object>();
		node.put("currentNode", org);
		node.put("children", children);
		return node;
	}

	private Map<String, Object> page(List<Map<String, Object>> orgs, Req req) throws Refused {
		return IscData.page(IscData.order(orgs, req.strs("orderStr")), req.num("pageSize", 0), req.num("pageNo", 0), req.bool("calculate"));
	}
}
