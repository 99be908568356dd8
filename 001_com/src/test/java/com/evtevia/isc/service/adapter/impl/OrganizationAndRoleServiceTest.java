/*
 * Drives the organisation and role adapters from AdapterFactory against the stub ISC server, whose
 * data file fixes every expected id and order. The server starts once before the class, and both
 * adapters are fetched then and shared by all tests. Results are reduced to id lists by
 * reflection. Tree answers are checked level by level through BusiOrgNode children. Filters are
 * passed as single-entry maps and order as arrays of clauses.
 */
package com.evtevia.isc.service.adapter.impl;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.evtevia.isc.core.orm.complex.BusiOrgNode;
import com.evtevia.isc.core.orm.complex.BusiOrgTree;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.helper.IOrganizationService;
import com.evtevia.isc.service.adapter.helper.IRoleService;
import com.evtevia.isc.stub.server.IscServer;

/**
 * OrganizationService and RoleService through AdapterFactory against the ISC stand-in and its data file isc-data.json.
 */
public class OrganizationAndRoleServiceTest {

	private static IscServer server;
	private static IOrganizationService orgs;
	private static IRoleService roles;

	@BeforeClass
	public static void start() throws Exception {
		server = TestParameterValueExtractor.startIscServer();
		orgs = AdapterFactory.getOrganizationService();
		roles = AdapterFactory.getRoleService();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** 实体(或节点的当前组织)的id. */
	private static List<String> ids(Object rows) throws Exception {
		List<String> out = new ArrayList<String>();
		for (Object row : (List<?>) rows) {
			Object entity = row instanceof BusiOrgNode ? ((BusiOrgNode) row).getCurrentNode() : row;
			// getId is looked up by reflection on the runtime class, so any entity type works. A
			// row without a public getId throws NoSuchMethodException, and a non-List argument
			// fails the cast in the loop header.
			out.add((String) entity.getClass().getMethod("getId").invoke(entity));
		}
		return out;
	}

	private static List<String> list(String... ids) {
		return Arrays.asList(ids);
	}

	/**
	 * Builds a mutable single-entry filter map. Callers cast the value to Object where a
	 * Map<String, Object> is needed; otherwise V is inferred as String.
	 */
	private static <V> Map<String, V> map(String key, V value) {
		Map<String, V> map = new HashMap<String, V>();
		map.put(key, value);
		return map;
	}

	@Test
	public void organisationMetadata() throws Exception {
		assertEquals(list("dim-oa-admin", "dim-oa-party"), ids(orgs.getDimensionality("sys-oa")));
		assertEquals(list("nat-oa-dept"), ids(orgs.getOrgProperty("nat-oa-dept")));
		// The same method given a system id and a filter map returns every matching property, here
		// two.
		assertEquals(list("nat-oa-dept", "nat-oa-team"), ids(orgs.getOrgProperty("sys-oa", map("ORG_PRO_TYPE", (Object) "2"))));
		assertEquals("STAFF_NUM", orgs.getOrgExtenProperty("ext-oa-2").get(0).getCode());
		assertEquals(list("ext-oa-1", "ext-oa-2"), ids(orgs.getOrgExtenProperty("sys-oa", null)));
		assertEquals(list("ext-oa-2"), ids(orgs.getOrgExtenProperty("sys-oa", map("ORG_EXTPROP_PRO_NAME", (Object) "人数"))));
	}

	@Test
	public void businessOrganisations() throws Exception {
		assertEquals(list("org-oa-3", "org-erp-2"), ids(orgs.getBusiOrgsByIds(new String[] { "org-oa-3", "org-erp-2" })));
		assertEquals(list("org-oa-3", "org-oa-7", "org-oa-9"), ids(orgs.getBusiOrgsByOrgName("sys-oa", "信息通信部")));
		assertEquals(list("org-oa-3", "org-erp-3"), ids(orgs.getBusiOrgByUserId("u-001", null)));
		assertEquals(list("org-erp-3"), ids(orgs.getBusiOrgByUserId("u-001", "sys-erp")));
		assertEquals(list("org-oa-9"), ids(orgs.getSuperCorrespondOrg("org-oa-7")));
		// With no filter, "code desc" puts org-oa-8 before org-oa-1.
		assertEquals(list("org-oa-8", "org-oa-1"), ids(orgs.getChildOrgsBySystemId("sys-oa", null, new String[] { "code desc" })));
		assertEquals(list("org-oa-1"), ids(orgs.getChildOrgsBySystemId("sys-oa", map("ORG_DIMENSION", (Object) "dim-oa-admin"), null)));
		assertEquals(list("org-oa-2", "org-oa-6", "org-oa-9"), ids(orgs.getChildBusiOrgsById("org-oa-1", null)));
		assertEquals(list("org-oa-2", "org-oa-6"), ids(orgs.getChildBusiOrgsById("org-oa-1", map("ORG_PROP", (Object) "nat-oa-unit"))));
		assertEquals(list("org-erp-2"), ids(orgs.getOrgByUnifiedCode("sys-erp", "91110000100000000B")));
		// For the same user, the third argument picks a different organisation on the user's path:
		// "01" gives org-oa-2 and "02" gives org-oa-3.
		assertEquals("org-oa-2", orgs.getUpperOrgBySystemIdAndUserId("sys-oa", "u-003", "01").getId());
		assertEquals("org-oa-3", orgs.getUpperOrgBySystemIdAndUserId("sys-oa", "u-003", "02").getId());
	}

	@Test
	public void organisationTreesAndPaths() throws Exception {
		// The match result is a tree. Its root list holds org-oa-1, and the checks below descend
		// through children by index.
		BusiOrgTree tree = orgs.getMatchedOrgsByOrgName("sys-oa", "信息");
		assertEquals(list("org-oa-1"), ids(tree.getOrgNode()));
		List<BusiOrgNode> level2 = tree.getOrgNode().get(0).getChildren();
		assertEquals(list("org-oa-2", "org-oa-6", "org-oa-9"), ids(level2));
		// Reaches org-oa-5 through the first child at the second and third levels.
		assertEquals(list("org-oa-5"), ids(level2.get(0).getChildren().get(0).getChildren()));

		// Returns a single node carrying its subtree, not a list.
		BusiOrgNode node = orgs.getAllBusiOrgsById("org-oa-2");
		assertEquals("org-oa-2", node.getCurrentNode().getId());
		assertEquals(list("org-oa-3", "org-oa-4"), ids(node.getChildren()));
		assertEquals(list("org-oa-5"), ids(node.getChildren().get(0).getChildren()));

		assertEquals(list("org-oa-1", "org-oa-2", "org-oa-3", "org-oa-5"), ids(orgs.getOrgPathByOrgId("org-oa-5")));
		// Each inner list is a path from org-erp-1 downward; the two matches share their first two
		// entries.
		List<List<BusinessOrganization>> paths = orgs.getOrgsPathByOrgName("sys-erp", "组");
		assertEquals(2, paths.size());
		assertEquals(list("org-erp-1", "org-erp-2", "org-erp-3"), ids(paths.get(0)));
		assertEquals(list("org-erp-1", "org-erp-2", "org-erp-4"), ids(paths.get(1)));
	}

	@Test
	public void pagedOrganisations() throws Exception {
		// Page 2 of size 2 over four matches ordered by code ascending; org-oa-9 before org-oa-7
		// shows the order follows codes, not id text.
		Paging page = orgs.getBussOrgs("sys-oa", map("ORG_PROP", (Object) "nat-oa-dept"), new String[] { "code asc" }, 2, 2, true);
		assertEquals(4, page.getTotal());
		assertEquals(list("org-oa-9", "org-oa-7"), ids(page.getResult()));
		// With false as the last argument the total comes back as -1, while the page is still
		// filled.
		page = orgs.getSubBussOrgs("org-oa-2", null, new String[] { "id asc" }, 2, 1, false);
		assertEquals(-1, page.getTotal());
		assertEquals(list("org-oa-3", "org-oa-4"), ids(page.getResult()));
	}

	@Test
	public void roleGroupsAndRoles() throws Exception {
		assertEquals("系统运维角色组", roles.getRoleGroupByRoleGroupId("rg-oa-2").get(0).getName());
		assertEquals(list("rg-oa-1", "rg-oa-2"), ids(roles.getRoleGroup("sys-oa", null)));
		// The name is passed with surrounding spaces and still matches rg-oa-2.
		assertEquals(list("rg-oa-2"), ids(roles.getRoleGroup("sys-oa", " 运维 ")));
		assertEquals("采购员", roles.getRoleByRoleId("role-erp-1").get(0).getName());
		// A null system id searches every system; naming sys-erp on the next line narrows the same
		// name to one role.
		assertEquals(list("role-oa-2", "role-erp-2"), ids(roles.getRolesByRoleName(null, "普通用户")));
		assertEquals(list("role-erp-2"), ids(roles.getRolesByRoleName("sys-erp", "普通用户")));
		assertEquals(list("role-oa-1", "role-oa-2"), ids(roles.getRolesByRoleGroupID("rg-oa-1", null, null)));
		// An empty second argument together with the code DOC_ADMIN narrows the group's two roles
		// to role-oa-1.
		assertEquals(list("role-oa-1"), ids(roles.getRolesByRoleGroupID("rg-oa-1", "", "DOC_ADMIN")));
	}

	@Test
	public void organisationRoles() throws Exception {
		// The answer keeps the order of the ids given, orole-4 before orole-1.
		assertEquals(list("orole-4", "orole-1"), ids(roles.getOrgRolesByIds(new String[] { "orole-4", "orole-1" })));
		assertEquals(list("orole-2", "orole-3"), ids(roles.getOrgRolesByName("sys-oa", "普通用户")));
		assertEquals(list("orole-1", "orole-2"), ids(roles.getOrgRolesByUserId("u-001", "sys-oa", null)));
		assertEquals(list("orole-2"), ids(roles.getOrgRolesByUserId("u-001", "sys-oa", map("ORG_ROLE_CODE", "BJ_XX_COMMON_USER"))));
		assertEquals(list("orole-2", "orole-1"), ids(roles.getOrgRolesByBusiOrgId("sys-oa", "org-oa-3", null, new String[] { "code asc" })));
		// Ordering by relation_code ascending puts orole-3 first.
		assertEquals(list("orole-3", "orole-2"), ids(roles.getOrgRolesByRoleId("role-oa-2", null, new String[] { "relation_code asc" })));
		assertEquals(list("org-erp-1", "org-erp-2", "org-erp-3"), ids(roles.getOrgRolePathByOrgRoleId("orole-5")));
		// The same argument position takes a function id here and a permission object id in the
		// next check.
		assertEquals(list("orole-1", "orole-2"), ids(roles.getOrgRolesByResIdAndUserId("sys-oa", "fn-5", "u-001")));
		assertEquals(list("orole-3"), ids(roles.getOrgRolesByResIdAndUserId("sys-oa", "po-4", "u-002")));

		// This paged method has no count flag, yet the total of 4 is still reported for size 3,
		// page 1.
		Paging page = roles.getOrgRoles("sys-oa", null, new String[] { "relation_code asc" }, 3, 1);
		assertEquals(4, page.getTotal());
		assertEquals(list("orole-3", "orole-2", "orole-1"), ids(page.getResult()));
		page = roles.getOrgRolesByOrgId("sys-oa", "org-oa-2", null, null, 2, 1);
		assertEquals(3, page.getTotal());
		assertEquals(list("orole-1", "orole-2"), ids(page.getResult()));
	}
}
