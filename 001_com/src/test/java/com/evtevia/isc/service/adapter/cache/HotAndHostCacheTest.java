/*
 * Runs the adapter with both the hot cache server and a host cache file, checking that each can
 * answer in place of the ISC server. Cases run in name order: the a_ cases need the server, b_
 * stops the server and the hot cache, and c_ then uses only the host cache through its console.
 * start sets both cache locations before startIscServer and before the first AdapterFactory call,
 * and takes a thread snapshot between the two.
 */
package com.evtevia.isc.service.adapter.cache;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.TestParameterValueExtractor;
import com.evtevia.isc.service.adapter.cache.service.console.IHostCacheServiceConsole;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.helper.IDomainService;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.helper.IRoleService;
import com.evtevia.isc.service.adapter.manager.AdapterManager;
import com.evtevia.isc.stub.server.HotCacheServer;
import com.evtevia.isc.stub.server.IscServer;

/**
 * Hot cache (the stand-in's TCP cache server) and host cache (HSQLDB file) both on; the last
 * source-dependent case stops the stand-in, so the cases run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HotAndHostCacheTest {

	private static IscServer server;
	private static HotCacheServer hotCache;
	private static IDomainService domain;
	/**
	 * Threads alive before getDomainService; a_plainProgramEndsWithMain treats only threads
	 * outside this set as new.
	 */
	private static Set<Thread> threadsBefore;

	@BeforeClass
	public static void start() throws Exception {
		hotCache = IscServer.startHotCache(0);
		TestParameterValueExtractor.VALUES.setProperty("ISC_HOT_CACHE_URL", "127.0.0.1:" + hotCache.getPort());
		// A fresh temporary directory gives each run an empty host cache file.
		File dir = Files.createTempDirectory("isc-host-cache").toFile();
		TestParameterValueExtractor.VALUES.setProperty("ISC_HOST_CACHE_FILE", new File(dir, "db_file").getPath());
		server = TestParameterValueExtractor.startIscServer();
		// Taken after the server starts but before getDomainService, so threads started from that
		// call on count as new.
		threadsBefore = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		domain = AdapterFactory.getDomainService();
	}

	@AfterClass
	public static void stop() {
		server.stop();
		hotCache.stop();
	}

	private static List<String> ids(List<BusinessApplication> apps) {
		List<String> out = new ArrayList<String>();
		for (BusinessApplication app : apps) {
			out.add(app.getId());
		}
		return out;
	}

	/** The repeated query must come from the hot cache (REST and host cache off); password writes still reach ISC. */
	@Test
	public void a_hotCacheAnswersRepeatedQueryButNotPasswordChange() throws Exception {
		// The first call fills the caches. With REST and the host cache turned off, the second
		// call can only be answered by the hot cache.
		assertEquals(asList("sys-oa", "sys-erp", "sys-isc"), ids(domain.getBusinessApplication()));
		AdapterManager manager = (AdapterManager) AdapterFactory.getInstance("adapterManager");
		manager.setEnableRestService(false);
		manager.setEnableHostCache(false);
		try {
			assertEquals(asList("sys-oa", "sys-erp", "sys-isc"), ids(domain.getBusinessApplication()));
		} finally {
			manager.setEnableRestService(true);
			manager.setEnableHostCache(true);
		}
		IIdentityService identity = AdapterFactory.getIdentityService();
		// Logging in with the new password shows that the change reached the server.
		assertTrue(identity.changePassword("prov-bj", "wangwu", "Ww@123456", "New@654321").getSuccess());
		assertEquals("u-003", identity.userLoginAuth("wangwu", "New@654321").getId());
	}

	/** Calls that differ only in their org-role filter are cached under keys of their own. */
	@Test
	public void a_hotCacheKeepsFilteredCallsApart() throws Exception {
		IRoleService roles = AdapterFactory.getRoleService();
		assertEquals(2, roles.getOrgRolesByUserId("u-001", "sys-oa", null).size());
		Map<String, String> filter = new HashMap<String, String>();
		filter.put("ORG_ROLE_CODE", "BJ_XX_COMMON_USER");
		// If the filter were not part of the key, this call would get the cached two roles instead
		// of one.
		assertEquals(1, roles.getOrgRolesByUserId("u-001", "sys-oa", filter).size());
	}

	/** A plain program ends when its main returns: the container, caches on, starts no non-daemon thread. */
	@Test
	public void a_plainProgramEndsWithMain() throws Exception {
		// After this call every thread alive must either be a daemon or have existed before start.
		domain.getBusinessApplication();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			assertTrue(thread.getName(), thread.isDaemon() || threadsBefore.contains(thread));
		}
	}

	@Test
	public void b_hostCacheAnswersWhenIscStopped() throws Exception {
		// Called with the server up first so the host cache holds the answer. After both stops,
		// the same three ids must still come back.
		assertEquals(asList("sys-oa", "sys-erp", "sys-isc"), ids(domain.getBusiAppByUserId("u-005")));
		server.stop();
		hotCache.stop();
		assertEquals(asList("sys-oa", "sys-erp", "sys-isc"), ids(domain.getBusiAppByUserId("u-005")));
	}

	@Test
	public void c_consoleStoresAndReads() {
		IHostCacheServiceConsole console = (IHostCacheServiceConsole) AdapterFactory.getInstance("hostCacheServiceConsole");
		console.updateHostCache("console-key", "{\"v\":1}");
		assertEquals("{\"v\":1}", console.queryHostCache("console-key"));
		// An unknown key yields this fixed text rather than null.
		assertEquals("No data in hsqldb", console.queryHostCache("no-such-key"));
	}
}
