/*
 * Drives CheckRegAppFilter with Spring mock servlet objects against the SSO test server, which is
 * started once on a free port. Each call to filter builds and initializes a new filter with
 * serverLoginUrl and refreshTime, then sends a GET with the given Referer. A MockFilterChain
 * records the request only when the filter passes it on, so a null getRequest means the request
 * was stopped. The tests cover a registered referer, a foreign referer and a prefix-only referer,
 * an exception thrown further down the chain, and init with parameters missing.
 */
package com.evtevia.isc.ualogin.client.filter;

import static org.junit.Assert.*;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.evtevia.isc.stub.sso.SsoServer;

/** Registered applications from the SSO stand-in (sso.registeredApps=http://127.0.0.1:8080/). */
public class CheckRegAppFilterTest {

	private static String server;

	@BeforeClass
	public static void start() throws Exception {
		// SsoServer.start(0) returns the port it bound; /cas is appended to form the server login
		// URL.
		server = "http://127.0.0.1:" + SsoServer.start(0) + "/cas";
	}

	@AfterClass
	public static void stop() {
		SsoServer.stop();
	}

	private static MockHttpServletResponse filter(String referer, FilterChain chain) throws Exception {
		MockFilterConfig config = new MockFilterConfig();
		config.addInitParameter("serverLoginUrl", server);
		config.addInitParameter("refreshTime", "1");
		// A new filter for each call, so no state in a filter instance carries over between tests.
		CheckRegAppFilter filter = new CheckRegAppFilter();
		filter.init(config);
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/example/protected");
		request.addHeader("Referer", referer);
		MockHttpServletResponse response = new MockHttpServletResponse();
		filter.doFilter(request, response, chain);
		return response;
	}

	@Test
	public void registeredRefererPasses() throws Exception {
		MockFilterChain chain = new MockFilterChain();
		filter("http://127.0.0.1:8080/example/index.html", chain);
		// MockFilterChain keeps the request only when its doFilter is called, so a non-null value
		// means the filter let the request through.
		assertNotNull(chain.getRequest());
	}

	@Test
	public void otherRefererRefused() throws Exception {
		MockFilterChain chain = new MockFilterChain();
		MockHttpServletResponse response = filter("http://other.example/app/", chain);
		assertNull(chain.getRequest());
		// A refused request gets this text in the response body.
		assertTrue(response.getContentAsString().contains("你发送的请求不符合规则,非法请求!"));
		// a referer that is only the start of a registered URL
		chain = new MockFilterChain();
		// This must be refused even though a registered URL starts with it.
		filter("http://127.0.0.1", chain);
		assertNull(chain.getRequest());
	}

	@Test
	public void failingTargetRunsOnce() throws Exception {
		// A one-element array lets the anonymous chain count calls, since a local int cannot be
		// changed from inside it.
		final int[] calls = {0};
		FilterChain chain = new FilterChain() {
			public void doFilter(ServletRequest request, ServletResponse response) throws ServletException {
				calls[0]++;
				throw new ServletException("target failed");
			}
		};
		try {
			filter("http://127.0.0.1:8080/example/index.html", chain);
			// This is reached only if the chain's exception did not come out of filter.
			fail();
		} catch (ServletException e) {
			assertEquals("target failed", e.getMessage());
		}
		// Exactly one call means the filter does not invoke the chain a second time after it
		// throws.
		assertEquals(1, calls[0]);
	}

	@Test
	public void missingInitParameterStops() {
		MockFilterConfig config = new MockFilterConfig();
		config.addInitParameter("serverLoginUrl", server);
		try {
			// Only serverLoginUrl is set here. With neither parameter set, the serverLoginUrl
			// message comes, so init checks serverLoginUrl before refreshTime.
			new CheckRegAppFilter().init(config);
			fail();
		} catch (ServletException e) {
			assertTrue(e.getMessage().startsWith("refreshTime参数不能为空"));
		}
		try {
			new CheckRegAppFilter().init(new MockFilterConfig());
			fail();
		} catch (ServletException e) {
			assertTrue(e.getMessage().startsWith("serverLoginUrl参数不能为空"));
		}
	}
}
