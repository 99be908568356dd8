/*
 * Stands in for the ISC identity and permission server (not rebuilt): the /resource/* paths
 * (functions, permission objects, permission checks, function trees, registration and data sets),
 * answered from the data file's tables functions, permissionObjects, dataSets, roleFunctions,
 * orgRoleFunctions, rolePermissionObjects, orgRolePermissionObjects, roleDataSets, orgRoleDataSets,
 * organizationalRoles and userOrgRoles. Registered and deleted functions are kept in memory.
 */
package com.evtevia.isc.stub.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 授权: 业务角色(roles)和组织角色(organizationalRoles)被授予功能、权限对象和数据集; 组织角色还继承其业务角色的授权;
 * 用户经由userOrgRoles持有组织角色的全部授权. 功能树的根是可达功能中上级不可达的功能.
 */
public class ResourceHandlers {

	private final IscData data;
	private int nextId = 1;

	private ResourceHandlers(IscData data) {
		this.data = data;
	}

	public static void register(Map<String, Handler> routes, IscData data) {
		final ResourceHandlers h = new ResourceHandlers(data);

		// ---------------------------------------------------------------- permission objects
		// 业务系统中名称包含resNane的权限对象
		routes.put("/resource/getPermissionObjectsByPerObjName", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.contains(IscData.eq(h.data.table("permissionObjects"), "systemId", req.required("appId", "业务系统ID")),
						"name", req.text("resNane"));
			}
		});
		routes.put("/resource/getPermissionObjectsByPerObjId", new Handler() {
			public Object handle(Req req) {
				return h.data.byIds("permissionObjects", req.strs("resIds"));
			}
		});
		routes.put("/resource/getPermissionObjectsByFuncId", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(h.data.table("permissionObjects"), "funcId", req.required("resId", "功能ID"));
			}
		});
		// 功能下用户持有的权限对象
		routes.put("/resource/getPermissionObjects", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(h.rowsIn("permissionObjects", h.userPermObjs(req.required("userId", "用户ID"))),
						"funcId", req.required("resId", "功能ID"));
			}
		});
		routes.put("/resource/getPermObjectsByPerCodes", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> pos = IscData.eq(h.data.table("permissionObjects"), "systemId", req.required("appId", "业务系统ID"));
				List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> po : pos) {
					if (req.strs("busiCodes").contains(IscData.str(po, "busiCode"))) {
						out.add(po);
					}
				}
				return out;
			}
		});
		// 功能下业务角色(或组织角色)持有的权限对象
		routes.put("/resource/getPermissionsBySysIdAndRoleIdAndFuncId", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> pos = h.rowsIn("permissionObjects", h.rolePermObjs(req.required("roleId", "业务角色ID")));
				return IscData.eq(IscData.eq(pos, "systemId", req.required("appId", "业务系统ID")), "funcId", req.required("resId", "功能ID"));
			}
		});

		// ---------------------------------------------------------------- checks
		routes.put("/resource/hasPermitUserFuncId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.userFuncs(req.required("userId", "用户ID")).contains(req.required("resId", "功能ID"));
			}
		});
		routes.put("/resource/hasPermitUserFuncCode", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> funcs = IscData.eq(IscData.eq(h.data.table("functions"), "systemId", req.required("appId", "业务系统ID")),
						"busiCode", req.required("busiCode", "业务编码"));
				return !funcs.isEmpty() && h.userFuncs(req.required("userId", "用户ID")).contains(IscData.str(funcs.get(0), "id"));
			}
		});
		routes.put("/resource/hasPermitUserPerObject", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.userPermObjs(req.required("userId", "用户ID")).contains(req.required("resId", "权限对象ID"));
			}
		});
		// 用户可用的功能中有url(或部署地址)相同的
		routes.put("/resource/hasPermitURLObj", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> funcs = h.byUrl(req.required("appId", "业务系统ID"), req.required("url", "功能链接地址"));
				funcs.retainAll(h.rowsIn("functions", h.userFuncs(req.required("userId", "用户ID"))));
				return !funcs.isEmpty();
			}
		});
		// 用户在功能下持有业务编码为busiCode的权限对象
		routes.put("/resource/hasFuncNodePerm", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> pos = h.rowsIn("permissionObjects", h.userPermObjs(req.required("userId", "用户ID")));
				return !IscData.eq(IscData.eq(pos, "funcId", req.required("resId", "功能ID")), "busiCode", req.required("busiCode", "权限对象业务编码")).isEmpty();
			}
		});
		// 系统中有该url的功能(给出userId时须为用户可用的功能)
		routes.put("/resource/hasUrlByBusiId", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> funcs = h.byUrl(req.required("appId", "业务系统ID"), req.required("url", "url"));
				if (req.str("userId") != null) {
					funcs.retainAll(h.rowsIn("functions", h.userFuncs(req.str("userId"))));
				}
				return !funcs.isEmpty();
			}
		});

		// ---------------------------------------------------------------- function look-ups
		routes.put("/resource/getFuncsByIds", new Handler() {
			public Object handle(Req req) {
				return h.rowsIn("functions", req.strs("resIds"));
			}
		});
		routes.put("/resource/getFuncsByFuncCode", new Handler() {
			public Object handle(Req req) throws Refused {
				return IscData.eq(IscData.eq(h.data.table("functions"), "systemId", req.required("appId", "业务系统ID")),
						"busiCode", req.required("busiCode", "业务编码"));
			}
		});
		routes.put("/resource/getUserPermitFuncs", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.userSystemFuncs(req);
			}
		});
		// 功能的下级中用户可用的
		routes.put("/resource/getFuncsByUserParentId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.userChildren(req);
			}
		});
		routes.put("/resource/getFuncsByParentId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.query(h.data.children("functions", req.required("resId", "功能ID")), req);
			}
		});
		routes.put("/resource/getFuncsByOrgRoleId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.query(h.rowsIn("functions", h.roleFuncs(req.required("roleId", "组织角色ID"))), req);
			}
		});
		routes.put("/resource/getFuncsByRoleId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.query(h.rowsIn("functions", h.roleFuncs(req.required("roleId", "业务角色ID"))), req);
			}
		});
		routes.put("/resource/getFuncsByFuncName", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.query(IscData.contains(h.systemFuncs(req), "name", req.text("resNane")), req);
			}
		});
		routes.put("/resource/getFuncsBySystemIDAndURL", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.byUrl(req.required("appId", "业务系统ID"), req.required("url", "功能链接地址"));
			}
		});
		routes.put("/resource/getDeployUrlByFuncId", new Handler() {
			public Object handle(Req req) throws Refused {
				List<String> urls = new ArrayList<String>();
				Map<String, Object> func = h.func(req.required("resId", "功能ID"));
				if (func.get("deployUrl") != null) {
					urls.add(IscData.str(func, "deployUrl"));
				}
				return urls;
			}
		});
		// 系统的第一级功能(无上级)
		routes.put("/resource/getFirstLayerFuncs", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.query(h.roots(h.systemFuncs(req)), req);
			}
		});
		// 系统根节点下的全部功能
		routes.put("/resource/getSubFuncs", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.query(h.systemFuncs(req), req);
			}
		});
		// 系统中(过滤后)每个功能从根到自身的路径
		routes.put("/resource/getFuncsPath", new Handler() {
			public Object handle(Req req) throws Refused {
				List<List<Map<String, Object>>> paths = new ArrayList<List<Map<String, Object>>>();
				for (Map<String, Object> func : h.query(h.systemFuncs(req), req)) {
					paths.add(h.data.pathFromRoot("functions", IscData.str(func, "id")));
				}
				return paths;
			}
		});
		routes.put("/resource/getFuncs", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.page(h.query(h.systemFuncs(req), req), req);
			}
		});
		routes.put("/resource/getSubFuncsByFuncId", new Handler() {
			public Object handle(Req req) throws Refused {
				h.func(req.required("resId", "功能ID"));
				return h.page(h.query(h.data.descendants("functions", req.str("resId")), req), req);
			}
		});

		// ---------------------------------------------------------------- function contexts
		routes.put("/resource/getFuncsObjByOrgRoleId", new Handler() {
			public Object handle(Req req) throws Refused {
				String orgRoleId = req.required("roleId", "组织角色ID");
				return h.contexts(h.query(h.rowsIn("functions", h.roleFuncs(orgRoleId)), req), h.rolePermObjs(orgRoleId));
			}
		});
		routes.put("/resource/getUserPermitionFuncs", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.contexts(h.userSystemFuncs(req), h.userPermObjs(req.str("userId")));
			}
		});
		routes.put("/resource/getFuncContextByParentId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.contexts(h.userChildren(req), h.userPermObjs(req.str("userId")));
			}
		});

		// ---------------------------------------------------------------- trees
		routes.put("/resource/getFuncTree", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> funcs = h.query(h.systemFuncs(req), req);
				if (!req.bool("superAdmin")) {
					funcs.retainAll(h.rowsIn("functions", h.userFuncs(req.required("userId", "用户ID"))));
				}
				return h.tree(funcs);
			}
		});
		// 功能及其下级中用户可用的部分; 用户不能用该功能时拒绝
		routes.put("/resource/getFuncTreeByFuncId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.subtree(req.required("resId", "功能ID"), h.userFuncs(req.required("userId", "用户ID")), req.str("resType"));
			}
		});
		routes.put("/resource/getFuncTreeByRoleId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.tree(h.rowsIn("functions", h.roleFuncs(req.required("roleId", "业务角色ID"))));
			}
		});
		routes.put("/resource/getFuncTreeByRoleIdAndFuncId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.subtree(req.required("resId", "功能ID"), h.roleFuncs(req.required("roleId", "业务角色ID")), req.str("resType"));
			}
		});

		// ---------------------------------------------------------------- registration (no appid/interface headers)
		// 注册功能及其权限对象到上级功能之下; 同系统中业务编码重复时拒绝
		routes.put("/resource/addFunc", new Handler() {
			public Object handle(Req req) throws Refused {
				Map<String, Object> parent = h.func(req.required("parentId", "上级功能ID"));
				Map<String, Object> func = req.map("func");
				h.checkNew(Collections.singletonList(func), IscData.str(parent, "systemId"));
				String id = h.add(func, parent);
				if (req.raw("permOjects") instanceof List) {
					h.addPermObjs((List<?>) req.raw("permOjects"), id, IscData.str(parent, "systemId"));
				}
				return new Answer("功能注册成功", id);
			}
		});
		// 注册功能树(funcNode: {currentNode, children})到上级功能之下
		routes.put("/resource/addFuncs", new Handler() {
			public Object handle(Req req) throws Refused {
				Map<String, Object> parent = h.func(req.required("parentId", "上级功能ID"));
				List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
				h.flatten(req.map("funcNode"), all);
				h.checkNew(all, IscData.str(parent, "systemId"));
				h.addNode(req.map("funcNode"), parent);
				return new Answer("功能树注册成功", null);
			}
		});
		routes.put("/resource/delFuncByFuncId", new Handler() {
			public Object handle(Req req) throws Refused {
				h.delete(h.func(req.required("resId", "功能ID")));
				return new Answer("功能已删除", null);
			}
		});
		routes.put("/resource/delFuncByFuncCode", new Handler() {
			public Object handle(Req req) throws Refused {
				List<Map<String, Object>> funcs = IscData.eq(IscData.eq(h.data.table("functions"), "systemId", req.required("appId", "业务系统ID")),
						"busiCode", req.required("busiCode", "功能业务编码"));
				if (funcs.isEmpty()) {
					throw new Refused("功能不存在: " + req.str("busiCode"));
				}
				h.delete(funcs.get(0));
				return new Answer("功能已删除", null);
			}
		});

		// ---------------------------------------------------------------- data sets
		routes.put("/resource/getDataSetByOrgRoleFunc", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.dataSets(h.roleDataSetRows(req.required("roleId", "业务组织角色ID")), "funcId", req.required("resId", "功能ID"));
			}
		});
		routes.put("/resource/getDataSetByOrgRolePer", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.dataSets(h.roleDataSetRows(req.required("roleId", "业务组织角色ID")), "permObjId", req.required("resId", "权限对象ID"));
			}
		});
		routes.put("/resource/getDataSetByOrgRoleId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.dataSets(h.roleDataSetRows(req.required("roleId", "业务组织角色ID")), "funcId", null);
			}
		});
		routes.put("/resource/getDataSetByUserFunc", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.dataSets(h.userDataSetRows(req.required("userId", "用户ID")), "funcId", req.required("resId", "功能ID"));
			}
		});
		routes.put("/resource/getDataSetByUserPer", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.dataSets(h.userDataSetRows(req.required("userId", "用户ID")), "permObjId", req.required("resId", "权限对象ID"));
			}
		});
		routes.put("/resource/getDataSetByUserId", new Handler() {
			public Object handle(Req req) throws Refused {
				return h.dataSets(h.userDataSetRows(req.required("userId", "用户ID")), "funcId", null);
			}
		});
	}

	// ---------------------------------------------------------------- grants

	/** 表中id在ids中的行, 按表的顺序(新列表). */
	List<Map<String, Object>> rowsIn(String table, Collection<String> ids) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : data.table(table)) {
			if (ids.contains(IscData.str(row, "id"))) {
				out.add(row);
			}
		}
		return out;
	}

	/** 组织角色本身及其业务角色(或业务角色本身)被授予的对象id: 关联表orgRoleXxx/roleXxx的field字段. */
	private Set<String> roleGranted(String roleId, String suffix, String field) {
		Set<String> out = new LinkedHashSet<String>();
		Map<String, Object> orgRole = data.byId("organizationalRoles", roleId);
		if (orgRole != null) {
			out.addAll(data.linked("orgRole" + suffix, "orgRoleId", roleId, field));
			roleId = IscData.str(orgRole, "roleId");
		}
		out.addAll(data.linked("role" + suffix, "roleId", roleId, field));
		return out;
	}

	private Set<String> userGranted(String userId, String suffix, String field) {
		Set<String> out = new LinkedHashSet<String>();
		for (String orgRoleId : data.linked("userOrgRoles", "userId", userId, "orgRoleId")) {
			out.addAll(roleGranted(orgRoleId, suffix, field));
		}
		return out;
	}

	Set<String> roleFuncs(String roleId) {
		return roleGranted(roleId, "Functions", "funcId");
	}

	Set<String> userFuncs(String userId) {
		return userGranted(userId, "Functions", "funcId");
	}

	Set<String> rolePermObjs(String roleId) {
		return roleGranted(roleId, "PermissionObjects", "permObjId");
	}

	Set<String> userPermObjs(String userId) {
		return userGranted(userId, "PermissionObjects", "permObjId");
	}

	/** 数据集授权行(dataSetId, funcId, permObjId). */
	List<Map<String, Object>> roleDataSetRows(String roleId) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		Map<String, Object> orgRole = data.byId("organizationalRoles", roleId);
		if (orgRole != null) {
			out.addAll(IscData.eq(data.table("orgRoleDataSets"), "orgRoleId", roleId));
			roleId = IscData.str(orgRole, "roleId");
		}
		out.addAll(IscData.eq(data.table("roleDataSets"), "roleId", roleId));
		return out;
	}

	List<Map<String, Object>> userDataSetRows(String userId) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String orgRoleId : data.linked("userOrgRoles", "userId", userId, "orgRoleId")) {
			out.addAll(roleDataSetRows(orgRoleId));
		}
		return out;
	}

	/** 授权行中field等于value(为null时不过滤)的数据集(去重). */
	List<Map<String, Object>> dataSets(List<Map<String, Object>> grants, String field, String value) {
		Set<String> ids = new LinkedHashSet<String>();
		for (Map<String, Object> g : IscData.eq(grants, field, value)) {
			ids.add(IscData.str(g, "dataSetId"));
		}
		return rowsIn("dataSets", ids);
	}

	// ---------------------------------------------------------------- functions

	Map<String, Object> func(String id) throws Refused {
		Map<String, Object> func = data.byId("functions", id);
		if (func == null) {
			throw new Refused("功能不存在: " + id);
		}
		return func;
	}

	/** 业务系统appId的功能(新列表). */
	List<Map<String, Object>> systemFuncs(Req req) throws Refused {
		return new ArrayList<Map<String, Object>>(IscData.eq(data.table("functions"), "systemId", req.required("appId", "业务系统ID")));
	}

	/** 系统中url或部署地址为url的功能(新列表). */
	List<Map<String, Object>> byUrl(String systemId, String url) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> func : IscData.eq(data.table("functions"), "systemId", systemId)) {
			if (url.equals(IscData.str(func, "url")) || url.equals(IscData.str(func, "deployUrl"))) {
				out.add(func);
			}
		}
		return out;
	}

	/** 上级不在rows中的行. */
	List<Map<String, Object>> roots(List<Map<String, Object>> rows) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			if (row.get("parentId") == null || !rows.contains(data.byId("functions", IscData.str(row, "parentId")))) {
				out.add(row);
			}
		}
		return out;
	}

	/**
	 * 请求的功能分类resType(等于funcType)、过滤参数filterParam和排序orderStr. 过滤参数的键是属性名(不分大小写与下划线,
	 * 可带FUNC_前缀, 如FUNC_NAME, FUNC_BUSI_CODE, FUNC_TYPE); 名称按包含, 其余按相等; 空值不过滤.
	 */
	List<Map<String, Object>> query(List<Map<String, Object>> rows, Req req) {
		List<Map<String, Object>> out = IscData.eq(rows, "funcType", req.str("resType"));
		for (Map.Entry<String, Object> e : req.map("filterParam").entrySet()) {
			String value = e.getValue() == null ? "" : e.getValue().toString().trim();
			if (value.length() == 0) {
				continue;
			}
			List<Map<String, Object>> kept = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : out) {
				String f = IscData.field(row, e.getKey());
				if (f == null && e.getKey().toUpperCase().startsWith("FUNC_")) {
					f = IscData.field(row, e.getKey().substring(5));
				}
				String v = f == null ? null : IscData.str(row, f);
				if (v != null && ("name".equals(f) ? v.contains(value) : v.equals(value))) {
					kept.add(row);
				}
			}
			out = kept;
		}
		return IscData.order(out, req.strs("orderStr"));
	}

	List<Map<String, Object>> userSystemFuncs(Req req) throws Refused {
		List<Map<String, Object>> funcs = systemFuncs(req);
		funcs.retainAll(rowsIn("functions", userFuncs(req.required("userId", "用户ID"))));
		return query(funcs, req);
	}

	List<Map<String, Object>> userChildren(Req req) throws Refused {
		List<Map<String, Object>> funcs = new ArrayList<Map<String, Object>>(data.children("functions", req.required("resId", "功能ID")));
		funcs.retainAll(rowsIn("functions", userFuncs(req.required("userId", "用户ID"))));
		return query(funcs, req);
	}

	Map<String, Object> page(List<Map<String, Object>> rows, Req req) throws Refused {
		return IscData.page(rows, req.num("pageSize", 0), req.num("pageNumber", 0), req.bool("autoCount") || req.bool("calculate"));
	}

	/** FunctionContext: 功能及其权限对象中属于held的. */
	List<Map<String, Object>> contexts(List<Map<String, Object>> funcs, Set<String> held) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> func : funcs) {
			Map<String, Object> c = new LinkedHashMap<String, Object>();
			c.put("func", func);
			c.put("permObjects", IscData.eq(rowsIn("permissionObjects", held), "funcId", IscData.str(func, "id")));
			out.add(c);
		}
		return out;
	}

	// ---------------------------------------------------------------- trees

	/** FunctionTree{funcNode:[FunctionNode{currentNode, children}]}, 根为上级不在rows中的功能. */
	Map<String, Object> tree(List<Map<String, Object>> rows) {
		List<Map<String, Object>> nodes = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> root : roots(rows)) {
			nodes.add(node(root, rows));
		}
		Map<String, Object> tree = new LinkedHashMap<String, Object>();
		tree.put("funcNode", nodes);
		return tree;
	}

	private Map<String, Object> node(Map<String, Object> func, List<Map<String, Object>> rows) {
		List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> child : IscData.eq(rows, "parentId", IscData.str(func, "id"))) {
			children.add(node(child, rows));
		}
		Map<String, Object> node = new LinkedHashMap<String, Object>();
		node.put("currentNode", func);
		node.put("children", children);
		return node;
	}

	/** 以funcId为唯一根, 下级为allowed中(分类为resType的)可经由可达上级到达的功能. */
	Map<String, Object> subtree(String funcId, Set<String> allowed, String resType) throws Refused {
		Map<String, Object> func = func(funcId);
		if (!allowed.contains(funcId)) {
			throw new Refused("没有该功能的权限: " + funcId);
		}
		List<Map<String, Object>> rows = IscData.eq(rowsIn("functions", allowed), "funcType", resType);
		Map<String, Object> tree = new LinkedHashMap<String, Object>();
		tree.put("funcNode", Collections.singletonList(node(func, rows)));
		return tree;
	}

	// ---------------------------------------------------------------- registration

	/** 新功能的业务编码在系统中(及这批功能中)不得重复. */
	void checkNew(List<Map<String, Object>> funcs, String systemId) throws Refused {
		Set<String> codes = new LinkedHashSet<String>();
		for (Map<String, Object> func : IscData.eq(data.table("functions"), "systemId", systemId)) {
			codes.add(IscData.str(func, "busiCode"));
		}
		for (Map<String, Object> func : funcs) {
			if (!codes.add(IscData.str(func, "busiCode"))) {
				throw new Refused("功能业务编码已存在: " + IscData.str(func, "busiCode"));
			}
		}
	}

	private String newId(String table, String prefix) {
		String id;
		do {
			id = prefix + nextId++;
		} while (data.byId(table, id) != null);
		return id;
	}

	/** 在parent下加一个功能, 返回其id(请求未给id时生成). */
	String add(Map<String, Object> func, Map<String, Object> parent) {
		String id = IscData.str(func, "id");
		if (id == null || id.trim().length() == 0 || data.byId("functions", id) != null) {
			id = newId("functions", "fn-new-");
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("id", id);
		row.put("name", func.get("name"));
		row.put("busiCode", func.get("busiCode"));
		row.put("funcType", func.get("funcType"));
		row.put("parentId", parent.get("id"));
		row.put("url", func.get("url"));
		row.put("systemId", parent.get("systemId"));
		data.table("functions").add(row);
		return id;
	}

	void addPermObjs(List<?> permObjs, String funcId, String systemId) {
		for (Object o : permObjs) {
			if (o instanceof Map) {
				Map<?, ?> po = (Map<?, ?>) o;
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("id", newId("permissionObjects", "po-new-"));
				row.put("name", po.get("name"));
				row.put("busiCode", po.get("busiCode"));
				row.put("funcId", funcId);
				row.put("systemId", systemId);
				data.table("permissionObjects").add(row);
			}
		}
	}

	@SuppressWarnings("unchecked")
	void flatten(Map<String, Object> node, List<Map<String, Object>> all) {
		if (node.get("currentNode") instanceof Map) {
			all.add((Map<String, Object>) node.get("currentNode"));
		}
		if (node.get("children") instanceof List) {
			for (Object child : (List<?>) node.get("children")) {
				flatten((Map<String, Object>) child, all);
			}
		}
	}

	@SuppressWarnings("unchecked")
	void addNode(Map<String, Object> node, Map<String, Object> parent) {
		Map<String, Object> added = data.byId("functions", add((Map<String, Object>) node.get("currentNode"), parent));
		if (node.get("children") instanceof List) {
			for (Object child : (List<?>) node.get("children")) {
				addNode((Map<String, Object>) child, added);
			}
		}
	}

	/** 删除功能及其所有下级、它们的权限对象和相关授权. */
	void delete(Map<String, Object> func) {
		Set<String> funcIds = new LinkedHashSet<String>();
		funcIds.add(IscData.str(func, "id"));
		funcIds.addAll(IdentityHandlers.ids(data.descendants("functions", IscData.str(func, "id"))));
		Set<String> poIds = new LinkedHashSet<String>();
		for (Map<String, Object> po : data.table("permissionObjects")) {
			if (funcIds.contains(IscData.str(po, "funcId"))) {
				poIds.add(IscData.str(po, "id"));
			}
		}
		removeIn("functions", "id", funcIds);
		removeIn("permissionObjects", "id", poIds);
		removeIn("roleFunctions", "funcId", funcIds);
		removeIn("orgRoleFunctions", "funcId", funcIds);
		removeIn("rolePermissionObjects", "permObjId", poIds);
		removeIn("orgRolePermissionObjects", "permObjId", poIds);
		removeIn("roleDataSets", "funcId", funcIds);
		removeIn("orgRoleDataSets", "funcId", funcIds);
	}

	private void removeIn(String table, String field, Set<String> values) {
		for (Iterator<Map<String, Object>> it = data.table(table).iterator(); it.hasNext();) {
			if (values.contains(IscData.str(it.next(), field))) {
				it.remove();
			}
		}
	}
}
