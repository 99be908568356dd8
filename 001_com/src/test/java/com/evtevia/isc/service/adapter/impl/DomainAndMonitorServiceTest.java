/*
 * Exercises the domain, run-monitor and external-call adapters from AdapterFactory against the
 * stub ISC server, whose answers come from its data file. The server starts once before the class
 * and stops after it. The first factory call also starts the container that the later getters
 * reuse. Results are compared as id lists in order. refused(...) checks that both client-side
 * refusals and server refusals reach the caller as exceptions carrying the exact message.
 */
package com.evtevia.isc.service.adapter.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.helper.IDomainService;
import com.evtevia.isc.service.adapter.helper.IExternService;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.helper.IRunMonitorService;
import com.evtevia.isc.stub.server.IscServer;

/**
 * The container started by AdapterFactory's first call, then IDomainService, IRunMonitorService and
 * IExternService against the ISC stand-in and its data file isc-data.json.
 */
public class DomainAndMonitorServiceTest {

	/**
	 * Passed unchanged as the second argument of every monitor query below.
	 */
	private static final String BJ = "91110000100000000B";

	private static IscServer server;
	private static IDomainService domain;

	@BeforeClass
	public static void start() throws Exception {
		server = TestParameterValueExtractor.startIscServer();
		// 第一次调用启动容器
		domain = AdapterFactory.getDomainService();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Reduces a mixed result list to ids by trying User, then Map (read by its "id" key), then
	 * BusinessApplication. Any other row type fails the final cast with ClassCastException.
	 */
	private static List<String> ids(List<?> rows) {
		List<String> out = new ArrayList<String>();
		for (Object row : rows) {
			out.add(row instanceof User ? ((User) row).getId()
					: row instanceof Map ? (String) ((Map<?, ?>) row).get("id") : ((BusinessApplication) row).getId());
		}
		return out;
	}

	@Test
	public void businessApplications() throws Exception {
		assertEquals(asList("sys-oa", "sys-erp", "sys-isc"), ids(domain.getBusinessApplication()));
		// The two nulls leave the first filters unset, and the expected list is the unfiltered one
		// without sys-oa.
		assertEquals(asList("sys-erp", "sys-isc"), ids(domain.getBusinessApplication(null, null, "管理")));
		assertEquals(asList("sys-oa"), ids(domain.getBusiAppByUserId("u-001")));
		assertEquals(asList("sys-erp"), ids(domain.getBusiAppByUserIdAndRoleCode("u-006", "COMMON_USER")));
	}

	@Test
	public void runMonitorCounts() throws Exception {
		IRunMonitorService monitor = AdapterFactory.getRunMonitorService();
		assertEquals("128", monitor.getBusinessUserRegNum("sys-oa", BJ, "2024-05"));
		assertEquals("61", monitor.getBusinessDayLoginNum("sys-oa", BJ, "2024-06"));
		assertEquals("205", monitor.getBusinessVisitCount("sys-erp", BJ, "2024-05-20"));
		assertEquals(asList("u-002", "u-001"), ids(monitor.getBusinessSystemLoginRoll("sys-oa", BJ, "2024-05-20")));
	}

	@Test
	public void externCallService() throws Exception {
		IExternService extern = AdapterFactory.getExternService();
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("code", "ERP");
		// The map carries the request parameters. With no TypeReference, the result is only cast
		// to a raw List before ids reads it.
		assertEquals(asList("sys-erp"), ids((List<?>) extern.callService("/extern/businessApplications", map)));
		// With a TypeReference for List<BusinessApplication>, the rows come back as entities, so
		// ids takes its last branch.
		List<?> apps = (List<?>) extern.callService("/universal/businessApplications", null,
				new TypeReference<List<BusinessApplication>>() {});
		assertEquals(asList("sys-oa", "sys-erp", "sys-isc"), ids(apps));
	}

	/** A success:false answer reaches the caller as an exception carrying the server's message. */
	@Test
	public void refusedAnswerThrowsServerMessage() {
		refused("角色编码不能为空", () -> domain.getBusiAppByUserIdAndRoleCode("u-001", null));
	}

	/** checkPageArgs' messages end with "！"; the stand-in's never do, so these never reached it. */
	@Test
	public void badPageRefusedBeforeRequest() {
		IIdentityService identity = AdapterFactory.getIdentityService();
		refused("分页大小不能小于等于0！", () -> identity.getUsers("sys-erp", null, null, 0, 1, true));
		refused("分页页码不能小于等于0！", () -> identity.getUsersByOrg("sys-oa", "org-oa-2", null, null, 10, 0, true));
	}

	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only if the call throws. fail() raises AssertionError, which is an Error rather than
	 * an Exception, so it escapes the catch and the test fails instead of comparing messages.
	 */
	private static void refused(String message, Call call) {
		try {
			call.run();
			fail("refused expected: " + message);
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}
}
