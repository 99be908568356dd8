/*
 * Checks the identity adapter from AdapterFactory against the stub ISC server and its data file:
 * department lookups, user lookups and paging, login, password change and reset, and one
 * client-side argument check. The server is started once for the class and stopped after it. Every
 * expected id and its order depend on that data file. changeAndResetPassword alters stored
 * passwords, so it relies only on the state it creates itself.
 */
package com.evtevia.isc.service.adapter.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.evtevia.isc.core.orm.identity.Department;
import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.stub.server.IscServer;

/**
 * IdentityService through AdapterFactory against the ISC stand-in and its data file isc-data.json.
 */
public class IdentityServiceTest {

	private static IscServer server;
	private static IIdentityService identity;

	@BeforeClass
	public static void start() throws Exception {
		server = TestParameterValueExtractor.startIscServer();
		identity = AdapterFactory.getIdentityService();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Maps User, Department or BusinessOrganization rows to ids in list order; any other type
	 * fails the final cast.
	 */
	private static List<String> ids(List<?> rows) {
		List<String> out = new ArrayList<String>();
		for (Object row : rows) {
			out.add(row instanceof User ? ((User) row).getId()
					: row instanceof Department ? ((Department) row).getId() : ((BusinessOrganization) row).getId());
		}
		return out;
	}

	@Test
	public void baseDepartments() throws Exception {
		// Asking with dept-5 expects dept-2 back.
		assertEquals("dept-2", identity.getDepartmentById("dept-5").getId());
		assertEquals(asList("dept-3", "dept-4"), ids(identity.getSubDepartment("dept-2", "02")));
		assertEquals(asList("dept-3", "dept-4"), ids(identity.getRelationDepartmentByOrgId("org-oa-2")));
		assertEquals("信息通信部", identity.getQuoteDepartmentByOrgId("org-oa-3").getName());
		// The condition and order are passed as plain text; "code desc" puts dept-6 ahead of
		// dept-1 and dept-2.
		assertEquals(asList("dept-6", "dept-1", "dept-2"),
				ids(identity.getQuoteDepartmentsByConditionAndOrderBy("orgAttr = '01'", "code desc")));
	}

	@Test
	public void userLookups() throws Exception {
		assertEquals(asList("u-001", "u-003"), ids(identity.getUserByIds(new String[] { "u-001", "u-003" })));
		assertEquals(asList("u-001", "u-006"), ids(identity.getUsersByName("张")));
		assertEquals("李四", identity.getUsersByLoginCode("lisi").get(0).getName());
		// The third argument is an array of order clauses; "loginName desc" puts u-006 before
		// u-001.
		assertEquals(asList("u-006", "u-001"), ids(identity.getUsersByOrgRole("orole-5", null, new String[] { "loginName desc" })));
		assertEquals(asList("u-001", "u-006"), ids(identity.getUsersByOrg("sys-oa", "org-oa-3", null, null)));
		assertEquals(asList("u-006"), ids(identity.getUsersByOrg("sys-oa", "org-oa-3", Collections.singletonMap("NAME", "小明"), null)));
		assertEquals(asList("org-oa-1", "org-oa-2", "org-oa-3", "org-oa-5"), ids(identity.getUserOrgPathByUserId("sys-oa", "u-003")));
		assertEquals(asList("u-006", "u-001"),
				ids(identity.getUsersByConditionAndOrderBy("provinceId = 'prov-bj' and loginName like 'zhang%'", "id desc")));

		// After the order array come page size 2, page number 1 and a flag that asks for the
		// total. Three users match, and the first page holds the two lowest ids.
		Paging page = identity.getUsers("sys-erp", null, new String[] { "id asc" }, 2, 1, true);
		assertEquals(3, page.getTotal());
		assertEquals(asList("u-001", "u-005"), ids((List<?>) page.getResult()));
		// Page 2 with size 2 holds the third and fourth of the four matches.
		page = identity.getUsersByOrg("sys-oa", "org-oa-2", null, new String[] { "id asc" }, 2, 2, true);
		assertEquals(4, page.getTotal());
		assertEquals(asList("u-003", "u-006"), ids((List<?>) page.getResult()));
		// This overload takes an extra "02" before the filter arguments, and its page of 10 holds
		// all five matches.
		page = identity.getUsersByOrg("sys-oa", "org-oa-1", "02", null, null, 10, 1, true);
		assertEquals(asList("u-001", "u-002", "u-003", "u-004", "u-006"), ids((List<?>) page.getResult()));
	}

	@Test
	public void loginAuth() throws Exception {
		assertEquals("u-001", identity.userLoginAuth("zhangsan", "Zs@123456").getId());
		assertEquals("u-002", identity.userLoginAuth("prov-bj", "lisi", "Ls@123456").getId());
	}

	@Test
	public void changeAndResetPassword() throws Exception {
		// The order matters: the change must succeed before logging in with the new password, and
		// the reset must come after it so that the initial password works again.
		assertTrue(identity.changePassword("prov-bj", "wangwu", "Ww@123456", "New@654321").getSuccess());
		assertEquals("u-003", identity.userLoginAuth("wangwu", "New@654321").getId());
		assertTrue(identity.resetPassword("prov-bj", "wangwu").getSuccess());
		assertEquals("u-003", identity.userLoginAuth("prov-bj", "wangwu", "Init@123456").getId());
	}

	/** ParameterUtil's messages end with "！"; the stand-in's never do, so this never reached it. */
	@Test
	public void blankUserIdRefusedBeforeRequest() throws Exception {
		try {
			identity.getUserOrgPathByUserId("sys-oa", " ");
			fail("a blank user id must be refused");
		} catch (Exception e) {
			assertEquals("用户ID不能为空！", e.getMessage());
		}
	}
}
