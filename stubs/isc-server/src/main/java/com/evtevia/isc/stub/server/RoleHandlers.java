/*
 * Stands in for the ISC identity and permission server (not rebuilt): the /bizRoleGroup/*,
 * /bizRoleController/* and /orgRole/* paths (role groups, business roles and organisation roles),
 * answered from the data file's tables roleGroups, roles, organizationalRoles, userOrgRoles,
 * businessOrganizations, roleFunctions, orgRoleFunctions, rolePermissionObjects and
 * orgRolePermissionObjects.
 */
package com.evtevia.isc.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoleHandlers {

	private static final String ORG_ROLES = "organizationalRoles";

	private final IscData data;

	private RoleHandlers(IscData data) {
		this.data = data;
	}

	public static void register(Map<String, Handler> routes, IscData data) {
		final RoleHandlers h = new RoleHandlers(data);

		// ---------------------------------------------------------------- role groups and roles
		routes.put("/bizRoleGroup/getRoleGroup", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(h.data.table("roleGroups"), "id", req.required("roleGroupId", "业务角色分组ID"));
			}
		});
		routes.put("/bizRoleGroup/findRoleGroup", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.contains(IscData.eq(h.data.table("roleGroups"), "systemId", req.required("systemId", "业务系统ID")),
						"name", req.text("roleGroupName"));
			}
		});
		routes.put("/bizRoleController/getRoleById", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(h.data.table("roles"), "id", req.required("roleId", "业务角色ID"));
			}
		});
		// 名称包含roleName的角色, 可按业务系统过滤
		routes.put("/bizRoleController/getRoleListByNameAndAppId", new Handler() {
			public Object handle(Req req) throws Refused {
				req.required("roleName", "业务角色名称");
				return IscData.contains(IscData.eq(h.data.table("roles"), "systemId", req.str("systemId")), "name", req.text("roleName"));
			}
		});
		routes.put("/bizRoleController/getRoleByRoleGroupId", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> roles = IscData.eq(h.data.table("roles"), "roleGroupId", req.required("roleGroupId", "业务角色分组ID"));
				return IscData.eq(IscData.contains(roles, "name", req.text("roleName")), "code", req.str("roleCode"));
			}
		});

		// ---------------------------------------------------------------- organisation roles
		routes.put("/orgRole/getIscRoleLayerByOrgsByIds", new Handler() {
			public Object handle(Req req) {
				return h.data.byIds(ORG_ROLES, req.strs("orgRoleIds"));
			}
		});
		routes.put("/orgRole/getIscRoleLayerByOrgByName", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.filter(h.inSystem(req), req);
			}
		});
		// 用户持有的组织角色(userOrgRoles), 限该业务系统
		routes.put("/orgRole/getRolesByUser", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.filter(IscData.eq(h.ofUser(req), "systemId", req.required("systemId", "业务系统ID")), req);
			}
		});
		// 业务组织上的组织角色
		routes.put("/orgRole/getIscRoleLayerByOrgId", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> roles = IscData.eq(h.inSystem(req), "orgId", req.required("orgId", "业务组织ID"));
				return h.order(h.filter(roles, req), req);
			}
		});
		// 业务角色的组织角色
		routes.put("/orgRole/getIscRoleLayerByRoleId", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> roles = IscData.eq(h.data.table(ORG_ROLES), "roleId", req.required("roleId", "业务角色ID"));
				return h.order(h.filter(roles, req), req);
			}
		});
		// 组织角色所在组织的路径(顶层到该组织)
		routes.put("/orgRole/getOrgPathByOrgRoleId", new Handler() {
			public Object handle(Req req) throws Refused {
				String orgRoleId = req.required("orgRoleId", "业务组织角色ID");
				Map<String, Object> orgRole = h.data.byId(ORG_ROLES, orgRoleId);
				if (orgRole == null) {
					throw new Refused("业务组织角色不存在: " + orgRoleId);
				}
				return h.data.pathFromRoot("businessOrganizations", IscData.str(orgRole, "orgId"));
			}
		});
		// 业务系统的组织角色(分页)
		routes.put("/orgRole/getOrgRoleBySystemId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.page(h.filter(h.inSystem(req), req), req);
			}
		});
		// 业务组织及其所有下级组织上的组织角色(分页)
		routes.put("/orgRole/getOrgRolesByPage", new Handler() {
			public Object handle(Req req) throws Refused {
				String orgId = req.required("orgId", "业务组织ID");
				List<String> orgIds = IdentityHandlers.ids(h.data.descendants("businessOrganizations", orgId));
				orgIds.add(0, orgId);
				List<Map<String, Object>> roles = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> orgRole : h.inSystem(req)) {
					if (orgIds.contains(IscData.str(orgRole, "orgId"))) {
						roles.add(orgRole);
					}
				}
				return h.page(h.filter(roles, req), req);
			}
		});
		// 用户的组织角色中, 经其业务角色或自身授权可访问资源resId(功能或权限对象)的那些
		routes.put("/orgRole/getOrgRolesByResIdAndUserId", new Handler() {
			public Object handle(Req req) throws Refused {
				String resId = req.required("resId", "资源ID");
				List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> orgRole : IscData.eq(h.ofUser(req), "systemId", req.required("systemId", "业务系统ID"))) {
					String roleId = IscData.str(orgRole, "roleId");
					String orgRoleId = IscData.str(orgRole, "id");
					if (h.data.linked("roleFunctions", "roleId", roleId, "funcId").contains(resId)
							|| h.data.linked("orgRoleFunctions", "orgRoleId", orgRoleId, "funcId").contains(resId)
							|| h.data.linked("rolePermissionObjects", "roleId", roleId, "permObjId").contains(resId)
							|| h.data.linked("orgRolePermissionObjects", "orgRoleId", orgRoleId, "permObjId").contains(resId)) {
						out.add(orgRole);
					}
				}
				return out;
			}
		});
	}

	// ---------------------------------------------------------------- helpers

	private List<Map<String, Object>> inSystem(Req req) throws Refused {
		return IscData.eq(data.table(ORG_ROLES), "systemId", req.required("systemId", "业务系统ID"));
	}

	private List<Map<String, Object>> ofUser(Req req) throws Refused {
		return data.byIds(ORG_ROLES, data.linked("userOrgRoles", "userId", req.required("userId", "用户ID"), "orgRoleId"));
	}

	/** 组织角色过滤: orgRoleName(包含), orgRoleCode. */
	private List<Map<String, Object>> filter(List<Map<String, Object>> orgRoles, Req req) {
		return IscData.eq(IscData.contains(orgRoles, "name", req.text("orgRoleName")), "code", req.str("orgRoleCode"));
	}

	/** 排序项relation_name/relation_code对应组织角色的name/code. */
	private List<Map<String, Object>> order(List<Map<String, Object>> orgRoles, Req req) {
		List<String> orderStr = new ArrayList<String>();
		for (String o : req.strs("orderStr")) {
			orderStr.add(o.replaceFirst("^relation_", ""));
		}
		return IscData.order(orgRoles, orderStr);
	}

	private Map<String, Object> page(List<Map<String, Object>> orgRoles, Req req) throws Refused {
		return IscData.page(order(orgRoles, req), req.num("pageSize", 0), req.num("pageNo", 0), true);
	}
}
