/*
 * Checks the resource adapter from AdapterFactory against the stub ISC server: permission objects,
 * permission checks, function lookups, function trees, data sets, and a register-then-delete round
 * trip. The server starts once before the class and stops after it, and every expected id and
 * order comes from its data file. registerThenDelete writes to the server and removes what it
 * added before it finishes. Lists are compared as ids, and trees as pre-order id lists.
 */
package com.evtevia.isc.service.adapter.impl;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.complex.FunctionTree;
import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.helper.IResourceService;
import com.evtevia.isc.stub.server.IscServer;

/**
 * ResourceService through AdapterFactory against the ISC stand-in and its data file (system sys-oa: fn-1 > fn-2 >
 * fn-4; users reach functions, permission objects and data sets through their organisation roles).
 */
public class ResourceServiceTest {

	private static IscServer server;
	private static IResourceService rs;

	@BeforeClass
	public static void start() throws Exception {
		server = TestParameterValueExtractor.startIscServer();
		rs = AdapterFactory.getResourceService();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** ids of entities in order. */
	private static List<String> ids(List<?> list) throws Exception {
		List<String> out = new ArrayList<String>();
		for (Object o : list) {
			// getId is found by reflection, so any entity type works; one without a public getId
			// throws NoSuchMethodException.
			out.add((String) o.getClass().getMethod("getId").invoke(o));
		}
		return out;
	}

	/**
	 * Flattens a function tree pre-order: a node's id first, then each child's subtree in child
	 * order. fn-4 and fn-5 under fn-2 therefore come right after fn-2 and before fn-3. A null
	 * children list would throw NullPointerException, which is why node() sets an empty list.
	 */
	private static List<String> tree(FunctionNode node) {
		List<String> out = new ArrayList<String>(Collections.singletonList(node.getCurrentNode().getId()));
		for (FunctionNode child : node.getChildren()) {
			out.addAll(tree(child));
		}
		return out;
	}

	@Test
	public void permissionObjects() throws Exception {
		assertEquals(Arrays.asList("po-1", "po-2"), ids(rs.getPermissionObjectsByfuncId("fn-4")));
		assertEquals(Arrays.asList("po-1", "po-3"), ids(rs.getPermissionObjectsByPerObjId(new String[] { "po-1", "po-3" })));
		// Five permission objects in sys-oa match the name fragment; only the count is checked.
		assertEquals(5, rs.getPermissionObjectsByPerObjName("sys-oa", "按钮").size());
		assertEquals(Arrays.asList("po-1", "po-2"), ids(rs.getPermissionObjects("u-001", "fn-4")));
		// The same function with u-003 yields an empty list, not null.
		assertTrue(rs.getPermissionObjects("u-003", "fn-4").isEmpty());
		assertEquals(Arrays.asList("po-1", "po-3"), ids(rs.getPermObjectsByPerCodes("sys-oa", new String[] { "BTN_REG", "BTN_EXPORT" })));
		assertEquals(Arrays.asList("po-3"), ids(rs.getPermissionsBySysIdAndRoleIdAndFuncId("sys-oa", "role-oa-2", "fn-5")));
	}

	/** Each check once with a granted answer (a wrong parameter would give false); one refusal. */
	@Test
	public void checksFollowGrants() throws Exception {
		assertTrue(rs.hasPermitUserFuncId("u-001", "fn-4"));
		// The one refusal: u-002 is expected to lack fn-4, which also matches its tree below.
		assertFalse(rs.hasPermitUserFuncId("u-002", "fn-4"));
		assertTrue(rs.hasPermitUserFuncCode("u-004", "sys-oa", "SYS_USER"));
		assertTrue(rs.hasPermitUserPerObject("u-002", "po-4"));
		assertTrue(rs.hasPermitURLObj("u-001", "sys-oa", "/doc/recv/reg"));
		assertTrue(rs.hasFuncNodePerm("u-001", "fn-4", "BTN_DEL"));
		assertTrue(rs.hasUrlByBusiId("u-004", "sys-oa", "/sys/user"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void functionLookUps() throws Exception {
		assertEquals(Arrays.asList("fn-4", "fn-5"), ids(rs.getFuncsByParentId("fn-2", null, new String[] { "busiCode desc" })));
		// the implementation takes the user first
		assertEquals(Arrays.asList("fn-5"), ids(rs.getFuncsByParentId("u-002", "fn-2", null, null)));
		// With no filter or order, the first layer of sys-oa holds fn-1 and fn-7.
		assertEquals(Arrays.asList("fn-1", "fn-7"), ids(rs.getFirstLayerFuncs("sys-oa", null, null, null)));
		assertEquals(Arrays.asList("fn-1", "fn-2", "fn-3", "fn-5", "fn-6"), ids(rs.getFuncsByOrgRoleId("orole-3", null, null)));
		assertEquals(Arrays.asList("fn-5", "fn-6"), ids(rs.getUserPermitFuncs("u-002", "sys-oa", "2", null)));
		// One path comes back per matching function; the first runs from fn-1 down to the function
		// with that busi code.
		assertEquals(Arrays.asList("fn-1", "fn-2", "fn-4"),
				ids(rs.getFuncsPath("sys-oa", Collections.singletonMap("FUNC_BUSI_CODE", "DOC_RECV_REG"), null).get(0)));
		assertEquals(Arrays.asList("http://oa.example.com/doc/recv/reg"), rs.getDeployUrlByFuncId("fn-4"));
		// Size 3, page 2 of 8 functions covers items 4 to 6, so the page is full.
		Paging<List<Function>> page = rs.getFuncs("sys-oa", null, new String[] { "busiCode asc" }, 3, 2, true);
		assertEquals(8, page.getTotal());
		assertEquals(3, page.getResult().size());
		// The total, 5, equals the number of functions below fn-1 in u-001's tree.
		assertEquals(5, rs.getSubFuncsByFuncId("fn-1", null, null, 10, 1, true).getTotal());
		// The first context under fn-2 for u-001 carries fn-4's permission objects, the same po-1
		// and po-2 that the direct lookup gave.
		List<String> perObjsOfFn4 = ids(rs.getFuncContextByParentId("u-001", "fn-2", null, null).get(0).getPermObjects());
		assertEquals(Arrays.asList("po-1", "po-2"), perObjsOfFn4);
	}

	@Test
	public void functionTrees() throws Exception {
		// The first layer also holds fn-7, yet u-001's tree has only the single root fn-1.
		FunctionTree tree = rs.getFuncTree("u-001", "sys-oa", null);
		assertEquals(1, tree.getFuncNode().size());
		assertEquals(Arrays.asList("fn-1", "fn-2", "fn-4", "fn-5", "fn-3", "fn-6"), tree(tree.getFuncNode().get(0)));
		assertEquals(Arrays.asList("fn-1", "fn-2", "fn-5", "fn-3", "fn-6"), tree(rs.getFuncTreeByFuncId("u-002", "fn-1", null)));
		assertEquals(Arrays.asList("fn-7", "fn-8"), tree(rs.getFuncTreeByRoleId("role-oa-3").getFuncNode().get(0)));
		// This overload starts at fn-2 for role-oa-1 and expects fn-2 with its two children.
		assertEquals(Arrays.asList("fn-2", "fn-4", "fn-5"), tree(rs.getFuncTreeByRoleId("role-oa-1", "fn-2", null, "1").getFuncNode().get(0)));
	}

	@Test
	public void registerThenDelete() throws Exception {
		// Ids are assigned by the server, so the new function is found again by its busi code and
		// checked for parent fn-7 and one permission object.
		Function func = new Function();
		func.setName("日志管理");
		func.setBusiCode("SYS_LOG");
		func.setFuncType("2");
		PermissionObject po = new PermissionObject();
		po.setName("导出按钮");
		po.setBusiCode("BTN_LOG_EXPORT");
		rs.addFunc("u-005", "fn-7", func, Arrays.asList(po));
		List<Function> found = rs.getFuncsByFuncCode("sys-oa", "SYS_LOG");
		assertEquals(1, found.size());
		assertEquals("fn-7", found.get(0).getParentId());
		assertEquals(1, rs.getPermissionObjectsByfuncId(found.get(0).getId()).size());
		// After deleting by id, the lookup by code must return an empty list.
		rs.delFuncByFuncId(found.get(0).getId());
		assertTrue(rs.getFuncsByFuncCode("sys-oa", "SYS_LOG").isEmpty());

		FunctionNode root = node("角色管理", "SYS_ROLE");
		root.setChildren(Arrays.asList(node("角色编辑", "SYS_ROLE_EDIT")));
		// addFuncs registers a whole subtree under fn-7 in one call. The root's id is only known
		// once it is stored, so it is read back by code before its child is checked.
		rs.addFuncs("u-005", "fn-7", root);
		String roleFuncId = rs.getFuncsByFuncCode("sys-oa", "SYS_ROLE").get(0).getId();
		assertEquals(Arrays.asList("SYS_ROLE_EDIT"), Arrays.asList(rs.getFuncsByParentId(roleFuncId, null, null).get(0).getBusiCode()));
		rs.delFuncByFuncCode("sys-oa", "SYS_ROLE");
		assertTrue(rs.getFuncsByFuncCode("sys-oa", "SYS_ROLE").isEmpty());
	}

	/**
	 * Builds a leaf of type 2 with an empty children list; callers replace that list to add
	 * children.
	 */
	private static FunctionNode node(String name, String code) {
		Function f = new Function();
		f.setName(name);
		f.setBusiCode(code);
		f.setFuncType("2");
		FunctionNode node = new FunctionNode();
		node.setCurrentNode(f);
		node.setChildren(new ArrayList<FunctionNode>());
		return node;
	}

	@Test
	public void badOrderStringIsRefusedBeforeRequest() throws Exception {
		try {
			// The order clause carries an SQL statement after a semicolon. The message is checked
			// with contains, and it also serves as the assertion text, so a failure shows what
			// came back.
			rs.getFuncsByParentId("fn-2", null, new String[] { "name; drop table functions" });
			fail("order string accepted");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("排序参数不正确"));
		}
	}

	@Test
	public void dataSets() throws Exception {
		// u-001 reaches ds-1 and ds-3, the same pair that orole-1 gives further down.
		assertEquals(Arrays.asList("ds-1", "ds-3"), ids(rs.getDataSetByUserId("u-001")));
		assertEquals(Arrays.asList("ds-1", "ds-3"), ids(rs.getDataSetByUserFunc("u-001", "fn-5")));
		assertEquals(Arrays.asList("ds-2"), ids(rs.getDataSetByUserPer("u-004", "po-5")));
		assertEquals(Arrays.asList("ds-1", "ds-3"), ids(rs.getDataSetByOrgRoleId("orole-1")));
		assertEquals(Arrays.asList("ds-1"), ids(rs.getDataSetByOrgRoleFunc("orole-1", "fn-4")));
		assertEquals(Arrays.asList("ds-3"), ids(rs.getDataSetByOrgRolePer("orole-1", "po-3")));
	}
}
