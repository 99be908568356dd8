/*
 * Exercises FilterHelp and Helper against an in-process SSO server started once for the class. A
 * login on that server yields an isc_userId token that FilterHelp must turn into the session user;
 * a cookie encrypted with the client public key must come back as plain text; a request without a
 * user must redirect to the configured SSO address; and repeated redirects must stop. The port
 * chosen at start is kept in a static field that the login test reads.
 */
package cn.com.evtevia.sso;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Properties;

import javax.servlet.http.Cookie;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.evtevia.isc.stub.sso.SsoServer;

/** Portal SSO: FilterHelp over Helper.newGenerateUserCode, with isc_userId made by the SSO stand-in's login page. */
public class FilterHelpTest {

	private static final String PAGE = "http://127.0.0.1:8080/example/protected";
	private static int port;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 asks for any free port, and the one actually bound is returned.
		port = SsoServer.start(0);
		UserAuthConfig.getInstance(); // loads appframe_soa.properties and with it the client private key
	}

	@AfterClass
	public static void stop() {
		SsoServer.stop();
	}

	private static MockHttpServletRequest page() {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/example/protected");
		request.setServerName("127.0.0.1");
		request.setServerPort(8080);
		return request;
	}

	@Test
	public void portalUserGoesToSession() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/cas/login").openConnection();
		// Redirects are not followed, so the 302 and its Location header can be read directly.
		c.setInstanceFollowRedirects(false);
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		// The service URL is encoded so its colon and slashes stay inside the form parameter.
		out.write(("username=ssouser2&password=pass2&service=" + URLEncoder.encode(PAGE, "UTF-8")).getBytes("UTF-8"));
		out.close();
		assertEquals(302, c.getResponseCode());
		String location = c.getHeaderField("Location");
		assertTrue(location.startsWith(PAGE + "?isc_userId="));

		MockHttpServletRequest request = page();
		// Takes everything after the first '='; PAGE has no query string, so that '=' is the one
		// after isc_userId.
		String token = URLDecoder.decode(location.substring(location.indexOf('=') + 1), "UTF-8");
		request.setParameter("isc_userId", token);
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured so the test can check afterwards that the token was not
		// printed; the finally restores it even if doFilter throws.
		System.setOut(new PrintStream(printed, true));
		try {
			assertTrue(new FilterHelp().doFilter(request, new MockHttpServletResponse()));
		} finally {
			System.setOut(stdout);
		}
		assertEquals("ssouser2", request.getSession().getAttribute("SSO_USERID"));
		// Looks only for the token's first 40 characters, which is enough to spot it if it was
		// printed.
		assertFalse("the token must not be printed", printed.toString().contains(token.substring(0, 40)));
	}

	@Test
	public void sourceUserIdFromItsCookie() throws Exception {
		Properties sso = new Properties();
		sso.load(SsoServer.class.getResourceAsStream("/sso-server.properties"));
		MockHttpServletRequest request = page();
		// The cookie value is encrypted with the key the server's properties list as
		// sso.clientPublicKey, and Helper must return the plain value.
		request.setCookies(new Cookie("isc_userSourceId", RSAManager.encryptStr("src-7", sso.getProperty("sso.clientPublicKey"))));
		assertEquals("src-7", Helper.newGenerateSourceUserId(request));
	}

	@Test
	public void noUserRedirectsToPortal() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertFalse(new FilterHelp().doFilter(page(), response));
		// The expected redirect is the SSO address with the encoded page URL appended.
		assertEquals(UserAuthConfig.getInstance().getSsoUrl() + URLEncoder.encode(PAGE, "UTF-8"), response.getRedirectedUrl());
	}

	@Test
	public void givesUpAfterFiveTries() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// All six calls share one session, so the attempt count kept in it grows on each call, and
		// each of them still redirects.
		for (int i = 0; i < 6; i++) {
			MockHttpServletRequest request = page();
			request.setSession(session);
			MockHttpServletResponse response = new MockHttpServletResponse();
			assertFalse(new FilterHelp().doFilter(request, response));
			assertNotNull(response.getRedirectedUrl());
		}
		MockHttpServletRequest request = page();
		request.setSession(session);
		MockHttpServletResponse response = new MockHttpServletResponse();
		// On the seventh call no redirect is made, and the counter attribute is removed from the
		// session.
		assertFalse(new FilterHelp().doFilter(request, response));
		assertNull(response.getRedirectedUrl());
		assertNull(session.getAttribute("SSO_PORTALVALIDATECNT"));
	}
}
