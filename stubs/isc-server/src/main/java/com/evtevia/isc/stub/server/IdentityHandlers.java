/*
 * Stands in for the ISC identity and permission server (not rebuilt): the /user/*, /userAuth/* and
 * /baseorg/* paths (users, base departments, login and passwords), answered from the data file's
 * tables users, passwords, departments, busiOrgDepartments, userOrgs, userOrgRoles,
 * businessOrganizations and organizationNatures. Password changes and resets are kept in memory.
 */
package com.evtevia.isc.stub.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IdentityHandlers {

	private final IscData data;
	private final LoginCipher cipher;

	private IdentityHandlers(IscData data) {
		this.data = data;
		this.cipher = new LoginCipher(data.setting("aesKeySeed"));
	}

	public static void register(Map<String, Handler> routes, IscData data) {
		final IdentityHandlers h = new IdentityHandlers(data);

		// ---------------------------------------------------------------- base departments
		// 包含deptId的单位(自身或最近的上级中orgAttr为单位属性的基准组织)
		routes.put("/baseorg/getCoryDepartmentById", new Handler() {
			public Object handle(Req req) throws Refused {
				String deptId = req.required("deptId", "基准组织ID");
				List<Map<String, Object>> path = h.data.pathFromRoot("departments", deptId);
				if (path.isEmpty()) {
					throw new Refused("基准组织不存在: " + deptId);
				}
				for (int i = path.size() - 1; i >= 0; i--) {
					if (h.data.setting("unitOrgAttr").equals(IscData.str(path.get(i), "orgAttr"))) {
						return path.get(i);
					}
				}
				throw new Refused("基准组织不在任何单位下: " + deptId);
			}
		});
		// 下一级基准组织, 按属性类型orgAttr过滤
		routes.put("/baseorg/getDepartmentsById", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(h.data.children("departments", req.required("deptId", "基准组织ID")), "orgAttr", req.str("orgAttr"));
			}
		});
		// 业务组织关联(非引用, quote=N)的基准组织
		routes.put("/baseorg/getNDepartmentBySpecialOrgId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.data.byIds("departments", h.linkedDepts(req.required("orgId", "业务组织ID"), "N"));
			}
		});
		// 业务组织引用(quote=Y)的基准组织
		routes.put("/baseorg/getYDepartmentBySpecialOrgId", new Handler() {
			public Object handle(Req req) throws Refused {
				String orgId = req.required("orgId", "业务组织ID");
				List<Map<String, Object>> depts = h.data.byIds("departments", h.linkedDepts(orgId, "Y"));
				if (depts.isEmpty()) {
					throw new Refused("业务组织没有引用基准组织: " + orgId);
				}
				return depts.get(0);
			}
		});
		// 被引用的基准组织, 按动态条件过滤和排序
		routes.put("/baseorg/getQuoteDepartmentsByConditionAndOrderBy", new Handler() {
			public Object handle(Req req) throws Refused {
				Set<String> quoted = new LinkedHashSet<String>();
				for (Map<String, Object> link : IscData.eq(h.data.table("busiOrgDepartments"), "quote", "Y")) {
					quoted.add(IscData.str(link, "deptId"));
				}
				List<Map<String, Object>> depts = IscData.where(h.data.byIds("departments", quoted), req.str("dynamicQueryStr"));
				return IscData.order(depts, IscData.orderList(req.str("dynamicOrderStr")));
			}
		});

		// ---------------------------------------------------------------- users
		routes.put("/user/getBulkUserInfo", new Handler() {
			public Object handle(Req req) {
				return h.data.byIds("users", req.strs("userIds"));
			}
		});
		// 姓名或登录名包含name的用户
		routes.put("/user/getUserByObject", new Handler() {
			public Object handle(Req req) throws Refused {
				req.required("name", "用户姓名");
				List<Map<String, Object>> users = new ArrayList<Map<String, Object>>(IscData.contains(h.data.table("users"), "name", req.text("name")));
				for (Map<String, Object> u : IscData.contains(h.data.table("users"), "loginName", req.text("name"))) {
					if (!users.contains(u)) {
						users.add(u);
					}
				}
				return users;
			}
		});
		routes.put("/user/getUsersByLoginCode", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(h.data.table("users"), "loginName", req.required("nameCode", "用户登陆名"));
			}
		});
		// 直属于业务组织的用户
		routes.put("/user/getUsersByOrg", new Handler() {
			public Object handle(Req req) throws Refused {
				Map<String, Object> org = h.org(req.required("busiId", "业务系统ID"), req.required("orgId", "业务组织ID"));
				List<String> orgIds = new ArrayList<String>();
				if (org != null) {
					orgIds.add(IscData.str(org, "id"));
				}
				return IscData.order(h.filter(h.usersOf(orgIds), req), req.strs("orderStr"));
			}
		});
		routes.put("/user/getUsersByOrgRole", new Handler() {
			public Object handle(Req req) throws Refused {
				String orgRoleId = req.required("orgRoleId", "业务组织角色ID");
				List<Map<String, Object>> users = h.data.byIds("users", h.data.linked("userOrgRoles", "orgRoleId", orgRoleId, "userId"));
				return IscData.order(h.filter(users, req), req.strs("orderStr"));
			}
		});
		// 用户在该业务系统中所在组织的路径(顶层到所在组织)
		routes.put("/user/getUserOrgPathByUserId", new Handler() {
			public Object handle(Req req) throws Refused {
				String systemId = req.required("busiId", "业务系统ID");
				for (String orgId : h.data.linked("userOrgs", "userId", req.required("userId", "用户ID"), "orgId")) {
					if (h.org(systemId, orgId) != null) {
						return h.data.pathFromRoot("businessOrganizations", orgId);
					}
				}
				return new ArrayList<Object>();
			}
		});
		// 业务系统的用户(分页)
		routes.put("/user/getUsers", new Handler() {
			public Object handle(Req req) throws Refused {
				List<String> orgIds = ids(IscData.eq(h.data.table("businessOrganizations"), "systemId", req.required("busiId", "业务系统ID")));
				return h.page(h.filter(h.usersOf(orgIds), req), req);
			}
		});
		// 业务组织及其所有下级组织的用户(分页)
		routes.put("/user/getUsersUnderBusiOrg", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.page(h.filter(h.usersOf(h.subtree(req.required("busiId", "业务系统ID"), req.required("orgId", "业务组织ID"))), req), req);
			}
		});
		// 组织(或整个系统)下组织性质编码为orgAttr的单位及其下级中的用户(分页); userFilterParam: NAME, LOGIN_NAME, ID
		routes.put("/user/getUsersByOrgIdAndAttributeCode", new Handler() {
			public Object handle(Req req) throws Refused {
				String systemId = req.required("busiId", "业务系统ID");
				String orgId = req.str("orgId");
				String attr = req.str("orgAttr");
				if (orgId == null && attr == null) {
					throw new Refused("业务组织ID和组织属性编码不能同时为空");
				}
				List<String> scope = orgId != null ? h.subtree(systemId, orgId)
						: ids(IscData.eq(h.data.table("businessOrganizations"), "systemId", systemId));
				Set<String> orgIds = new LinkedHashSet<String>();
				for (Map<String, Object> org : h.data.byIds("businessOrganizations", scope)) {
					Map<String, Object> nature = h.data.byId("organizationNatures", IscData.str(org, "natureId"));
					if (attr == null || attr.equals(IscData.str(org, "natureId")) || (nature != null && attr.equals(IscData.str(nature, "code")))) {
						orgIds.add(IscData.str(org, "id"));
						orgIds.addAll(h.subtree(systemId, IscData.str(org, "id")));
					}
				}
				Map<String, Object> f = req.map("userFilterParam");
				List<Map<String, Object>> users = h.usersOf(orgIds);
				users = IscData.contains(users, "name", f.get("NAME") == null ? null : f.get("NAME").toString());
				users = IscData.eq(users, "loginName", f.get("LOGIN_NAME") == null ? null : f.get("LOGIN_NAME").toString());
				users = IscData.eq(users, "id", f.get("ID") == null ? null : f.get("ID").toString());
				return h.page(users, req);
			}
		});
		// 动态条件("属性 op '值' and ...")和排序表达式
		routes.put("/user/getUsersByConditionAndOrderBy", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> users = IscData.where(h.data.table("users"), req.required("condition", "用户过滤条件"));
				return IscData.order(users, IscData.orderList(req.str("orderByCondition")));
			}
		});

		// ---------------------------------------------------------------- login and passwords
		routes.put("/user/getLoginUser", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.login(null, req);
			}
		});
		routes.put("/userAuth/userLoginAuthByProvinceId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.login(req.required("provinceId", "网省ID"), req);
			}
		});
		// 校验旧密码后保存新密码(内存中)
		routes.put("/user/changePassword", new Handler() {
			public Object handle(Req req) throws Refused {
				Map<String, Object> user = h.login(req.required("provinceId", "网省ID"), req);
				String newPassword = h.cipher.plain(req.str("newPassword"), "新密码");
				h.passwordRow(IscData.str(user, "id")).put("password", newPassword);
				return new Answer("密码修改成功", null);
			}
		});
		// 密码重置为初始密码(settings.initialPassword); nameCode为明文登录名
		routes.put("/user/resetPassword", new Handler() {
			public Object handle(Req req) throws Refused {
				Map<String, Object> user = h.user(req.required("provinceId", "网省ID"), req.required("nameCode", "用户名"));
				h.passwordRow(IscData.str(user, "id")).put("password", h.data.setting("initialPassword"));
				return new Answer("密码已重置为初始密码", null);
			}
		});
	}

	// ---------------------------------------------------------------- helpers

	static List<String> ids(Collection<Map<String, Object>> rows) {
		List<String> out = new ArrayList<String>();
		for (Map<String, Object> row : rows) {
			out.add(IscData.str(row, "id"));
		}
		return out;
	}

	private Set<String> linkedDepts(String orgId, String quote) {
		Set<String> out = new LinkedHashSet<String>();
		for (Map<String, Object> link : IscData.eq(IscData.eq(data.table("busiOrgDepartments"), "orgId", orgId), "quote", quote)) {
			out.add(IscData.str(link, "deptId"));
		}
		return out;
	}

	/** 业务系统中的业务组织; 不存在或不属于该系统时为null. */
	private Map<String, Object> org(String systemId, String orgId) {
		Map<String, Object> org = data.byId("businessOrganizations", orgId);
		return org != null && systemId.equals(IscData.str(org, "systemId")) ? org : null;
	}

	/** 组织及其所有下级组织的id(组织不属于该系统时为空). */
	private List<String> subtree(String systemId, String orgId) {
		List<String> out = new ArrayList<String>();
		if (org(systemId, orgId) != null) {
			out.add(orgId);
			out.addAll(ids(data.descendants("businessOrganizations", orgId)));
		}
		return out;
	}

	/** 属于这些组织的用户(userOrgs), 按users表的顺序. */
	private List<Map<String, Object>> usersOf(Collection<String> orgIds) {
		Set<String> userIds = new LinkedHashSet<String>();
		for (String orgId : orgIds) {
			userIds.addAll(data.linked("userOrgs", "orgId", orgId, "userId"));
		}
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> user : data.table("users")) {
			if (userIds.contains(IscData.str(user, "id"))) {
				out.add(user);
			}
		}
		return out;
	}

	/** 请求中的用户过滤: name(包含, 可能URL编码), nameCode(登录名), userId. */
	private List<Map<String, Object>> filter(List<Map<String, Object>> users, Req req) {
		users = IscData.contains(users, "name", req.text("name"));
		users = IscData.eq(users, "loginName", req.str("nameCode"));
		return IscData.eq(users, "id", req.str("userId"));
	}

	private Map<String, Object> page(List<Map<String, Object>> users, Req req) throws Refused {
		return IscData.page(IscData.order(users, req.strs("orderStr")), req.num("pageSize", 0), req.num("pageNo", 0), req.bool("isCalculate"));
	}

	/** 按登录名(及网省)找用户; 找不到时拒绝. */
	private Map<String, Object> user(String provinceId, String loginName) throws Refused {
		List<Map<String, Object>> users = IscData.eq(data.table("users"), "loginName", loginName);
		if (users.isEmpty()) {
			throw new Refused("用户不存在: " + loginName);
		}
		if (provinceId != null && !provinceId.equals(IscData.str(users.get(0), "provinceId"))) {
			throw new Refused("用户不属于该网省: " + provinceId);
		}
		return users.get(0);
	}

	/** 解密nameCode和password, 校验摘要和存储的密码, 返回用户. */
	private Map<String, Object> login(String provinceId, Req req) throws Refused {
		String loginName = cipher.plain(req.str("nameCode"), "用户名");
		String password = cipher.plain(req.str("password"), "密码");
		Map<String, Object> user = user(provinceId, loginName);
		if (!password.equals(IscData.str(passwordRow(IscData.str(user, "id")), "password"))) {
			throw new Refused("用户名或密码错误");
		}
		return user;
	}

	private Map<String, Object> passwordRow(String userId) {
		List<Map<String, Object>> rows = IscData.eq(data.table("passwords"), "userId", userId);
		if (rows.isEmpty()) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("userId", userId);
			data.table("passwords").add(row);
			return row;
		}
		return rows.get(0);
	}
}
