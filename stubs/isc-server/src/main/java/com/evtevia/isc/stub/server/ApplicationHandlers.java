/*
 * Stands in for the ISC identity and permission server (not rebuilt): the /application/* paths
 * (business applications), answered from the data file's tables businessApplications, appManagers,
 * userOrgRoles, organizationalRoles and roles.
 */
package com.evtevia.isc.stub.server;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ApplicationHandlers {

	public static void register(Map<String, Handler> routes, final IscData data) {
		// 按id、编码(相等)和名称(包含)过滤业务系统; 未给的条件不过滤
		routes.put("/application/getBusinessSystemBySystem", new Handler() {
			public Object handle(Req req) {
				return IscData.contains(IscData.eq(IscData.eq(data.table("businessApplications"),
						"id", req.str("busiId")), "code", req.str("busiCode")), "name", req.text("busiName"));
			}
		});
		routes.put("/application/getBusinessSystemBySystemAll", new Handler() {
			public Object handle(Req req) {
				return data.table("businessApplications");
			}
		});
		// 用户可管理的业务系统(appManagers)
		routes.put("/application/getBusiAppByUserId", new Handler() {
			public Object handle(Req req) throws Refused {
				String userId = req.required("userId", "用户ID");
				return data.byIds("businessApplications", data.linked("appManagers", "userId", userId, "appId"));
			}
		});
		// 用户经由组织角色持有编码为roleCode的业务角色的业务系统
		routes.put("/application/getBusiAppByUserIdAndRoleCode", new Handler() {
			public Object handle(Req req) throws Refused {
				String userId = req.required("userId", "用户ID");
				String roleCode = req.required("roleCode", "角色编码");
				Set<String> systems = new LinkedHashSet<String>();
				for (String orgRoleId : data.linked("userOrgRoles", "userId", userId, "orgRoleId")) {
					Map<String, Object> orgRole = data.byId("organizationalRoles", orgRoleId);
					Map<String, Object> role = orgRole == null ? null : data.byId("roles", IscData.str(orgRole, "roleId"));
					if (role != null && roleCode.equals(IscData.str(role, "code"))) {
						systems.add(IscData.str(role, "systemId"));
					}
				}
				return data.byIds("businessApplications", systems);
			}
		});
	}
}
